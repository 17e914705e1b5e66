package haxe.lang;

public class Runtime
{
	
	/**
	 * null is 0; a float is cut toward zero.
	 */
	public static   int toInt(java.lang.Object obj)
	{
		return ( obj == null ) ? 0 : ( (java.lang.Number) (obj) ).intValue();
	}
	
	
	/**
	 * Numbers are equal by value, whatever their boxed type; anything else by equals.
	 */
	public static   boolean valEq(java.lang.Object v1, java.lang.Object v2)
	{
		if (( ( v1 instanceof java.lang.Number ) && ( v2 instanceof java.lang.Number ) )) 
		{
			return ( ( (java.lang.Number) (v1) ).doubleValue() == ( (java.lang.Number) (v2) ).doubleValue() );
		}
		
		return java.util.Objects.equals(v1, v2);
	}
	
	
}
