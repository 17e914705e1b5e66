package haxe.lang;

public class Function extends haxe.lang.HxObject
{
	
	public Function(int arity, int type)
	{
	}
	
	
	/**
	 * A function of another arity does not take this call.
	 */
	public   java.lang.Object __hx_invoke0_o()
	{
		throw new haxe.lang.HaxeException("Invalid number of arguments");
	}
	
	
	public   java.lang.Object __hx_invoke2_o(double __fn_float1, java.lang.Object __fn_dyn1, double __fn_float2, java.lang.Object __fn_dyn2)
	{
		throw new haxe.lang.HaxeException("Invalid number of arguments");
	}
	
	
}
