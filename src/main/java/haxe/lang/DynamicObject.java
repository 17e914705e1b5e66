package haxe.lang;

public class DynamicObject extends haxe.lang.HxObject
{
	
	/**
	 * An anonymous object made of two name and value lists, the second for float fields.
	 */
	public DynamicObject(haxe.root.Array<java.lang.String> __hx_fields, haxe.root.Array<java.lang.Object> __hx_dynamics, haxe.root.Array<java.lang.String> __hx_fields_f, haxe.root.Array<java.lang.Object> __hx_dynamics_f)
	{
		for (int i = 0; i < __hx_fields.length; i++)
		{
			this.fields.put(__hx_fields.__get(i), __hx_dynamics.__get(i));
		}
		
		for (int i = 0; i < __hx_fields_f.length; i++)
		{
			this.fields.put(__hx_fields_f.__get(i), __hx_dynamics_f.__get(i));
		}
		
	}
	
	
	public  java.util.HashMap<java.lang.String, java.lang.Object> fields = new java.util.HashMap<java.lang.String, java.lang.Object>();
	
	
	@Override public   java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (this.fields.containsKey(field)) 
		{
			return this.fields.get(field);
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
}
