package haxe.lang;

public class HaxeException extends java.lang.RuntimeException
{
	
	public HaxeException(java.lang.Object obj)
	{
		super(java.lang.String.valueOf(obj));
		this.obj = obj;
	}
	
	
	/**
	 * The value that was thrown.
	 */
	public  java.lang.Object obj;
	
	
}
