package haxe.lang;

public class Closure extends haxe.lang.Function
{
	
	/**
	 * Calls the public static method named field of the class obj.
	 */
	public Closure(java.lang.Object obj, java.lang.String field)
	{
		super(-1, -1);
		this.obj = obj;
		this.field = field;
	}
	
	
	public  java.lang.Object obj;
	
	public  java.lang.String field;
	
	
	@Override public   java.lang.Object __hx_invoke0_o()
	{
		return this.invoke(new java.lang.Object[]{});
	}
	
	
	/**
	 * Each argument comes as a float and a dynamic; the dynamic one is taken.
	 */
	@Override public   java.lang.Object __hx_invoke2_o(double __fn_float1, java.lang.Object __fn_dyn1, double __fn_float2, java.lang.Object __fn_dyn2)
	{
		return this.invoke(new java.lang.Object[]{__fn_dyn1, __fn_dyn2});
	}
	
	
	private   java.lang.Object invoke(java.lang.Object[] args)
	{
		for (java.lang.reflect.Method method : ( (java.lang.Class) (this.obj) ).getMethods())
		{
			if (( method.getName().equals(this.field) && ( method.getParameterCount() == args.length ) )) 
			{
				try 
				{
					return method.invoke(null, args);
				}
				catch (java.lang.reflect.InvocationTargetException wrapped)
				{
					// the exception of the called method itself, not the reflection wrapper
					java.lang.Throwable cause = wrapped.getCause();
					if (( cause instanceof java.lang.RuntimeException )) 
					{
						throw ( (java.lang.RuntimeException) (cause) );
					}
					
					if (( cause instanceof java.lang.Error )) 
					{
						throw ( (java.lang.Error) (cause) );
					}
					
					throw new haxe.lang.HaxeException(cause);
				}
				catch (java.lang.IllegalAccessException denied)
				{
					throw new haxe.lang.HaxeException(denied);
				}
				
			}
			
		}
		
		throw new haxe.lang.HaxeException(( ( "Method not found: " + this.field ) + ( "/" + args.length ) ));
	}
	
	
}
