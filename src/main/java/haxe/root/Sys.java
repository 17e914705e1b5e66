/*
 * Process control and construction hooks; exit ends the JVM with the given code, which Main uses
 * for the owner's KILL command.
 */
package haxe.root;

public class Sys extends haxe.lang.HxObject
{
	
	public Sys(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public Sys()
	{
		haxe.root.Sys.__hx_ctor__Sys(this);
	}
	
	
	public static   void __hx_ctor__Sys(haxe.root.Sys instance)
	{
	}
	
	
	public static   void exit(int code)
	{
		// System.exit does not return normally; this call ends the program, including timer
		// threads.
		java.lang.System.exit(code);
	}
	
	
	public static   java.lang.Object __hx_createEmpty()
	{
		return new haxe.root.Sys(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static   java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new haxe.root.Sys();
	}
	
	
}
