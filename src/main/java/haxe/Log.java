package haxe;

public class Log extends haxe.lang.HxObject
{
	
	/**
	 * Called with the value and its position info; the program sets it before tracing.
	 */
	public static  haxe.lang.Function trace;
	
	
}
