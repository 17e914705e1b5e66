/*
 * Wraps a java.util.Timer that starts ticking as soon as the object is built. The int constructor
 * makes a scheduler thread and registers a TimerTask at a fixed rate, with the interval used as
 * both first delay and period. The task gets the Timer instance, and run holds the function
 * callers set for each tick. Name-based field access reads and writes run, task and timer, and
 * hands any other name to the superclass.
 */
package haxe;

public class Timer extends haxe.lang.HxObject
{
	
	/**
	 * Does no setup: no scheduler is created, and run, timer and task stay null. __hx_createEmpty
	 * uses this form.
	 */
	public Timer(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public Timer(int time)
	{
		haxe.Timer.__hx_ctor_haxe_Timer(this, time);
	}
	
	
	public static   void __hx_ctor_haxe_Timer(haxe.Timer instance, int time)
	{
		// run defaults to a shared no-op function, created on first use
		instance.run = ( haxe.Timer___hx_ctor_haxe_Timer_113__Fun.__hx_current != null ) ? haxe.Timer___hx_ctor_haxe_Timer_113__Fun.__hx_current : ( haxe.Timer___hx_ctor_haxe_Timer_113__Fun.__hx_current = new haxe.Timer___hx_ctor_haxe_Timer_113__Fun() );
		instance.timer = new java.util.Timer();
		// Ticking starts inside the constructor, so callers replace run after scheduling has
		// begun. The first tick comes after time ms, then one every time ms (12000 gives 12 s). A
		// zero or negative time makes scheduleAtFixedRate throw IllegalArgumentException.
		instance.timer.scheduleAtFixedRate(( instance.task = new haxe._Timer.TimerTask(instance) ), time, time);
	}
	
	
	public static   java.lang.Object __hx_createEmpty()
	{
		return new haxe.Timer(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static   java.lang.Object __hx_create(haxe.root.Array arr)
	{
		// The first array element, converted to int, is the interval in milliseconds.
		return new haxe.Timer(haxe.lang.Runtime.toInt(arr.__get(0)));
	}
	
	
	public  haxe.lang.Function run;
	
	public  java.util.Timer timer;
	
	public  java.util.TimerTask task;
	
	
	@SuppressWarnings("unchecked")
	@Override public   java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "run":
			{
				this.run = ( (haxe.lang.Function) (value) );
				return value;
			}
			
			
			case "task":
			{
				this.task = ( (java.util.TimerTask) (value) );
				return value;
			}
			
			
			case "timer":
			{
				this.timer = ( (java.util.Timer) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@SuppressWarnings("unchecked")
	@Override public   java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "run":
			{
				return this.run;
			}
			
			
			case "task":
			{
				return this.task;
			}
			
			
			case "timer":
			{
				return this.timer;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public   void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		// This class's own field names are pushed before the superclass adds its own.
		baseArr.push("run");
		baseArr.push("task");
		baseArr.push("timer");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
