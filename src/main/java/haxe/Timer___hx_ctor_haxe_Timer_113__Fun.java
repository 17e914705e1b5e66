/*
 * A zero-argument function object that returns null. A single instance, cached in __hx_current, is
 * the no-op default for Timer.run.
 */
package haxe;

@SuppressWarnings("unchecked")
public  class Timer___hx_ctor_haxe_Timer_113__Fun extends haxe.lang.Function
{
	
	public Timer___hx_ctor_haxe_Timer_113__Fun()
	{
		super(0, 0);
	}
	
	
	public static   haxe.Timer___hx_ctor_haxe_Timer_113__Fun __hx_current;
	
	
	@Override public   java.lang.Object __hx_invoke0_o()
	{
		return null;
	}
	
	
}
