package haxe.lang;

public class HxObject
{
	
	/**
	 * The base holds no field: it throws for a field set, and for a field read only when
	 * throwErrors is set.
	 */
	public   java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		throw new haxe.lang.HaxeException(( "Cannot set field " + field ));
	}
	
	
	public   java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (throwErrors) 
		{
			throw new haxe.lang.HaxeException(( "Field not found: " + field ));
		}
		
		return null;
	}
	
	
	public   void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
	}
	
	
}
