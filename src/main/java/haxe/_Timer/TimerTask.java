package haxe._Timer;

public class TimerTask extends java.util.TimerTask
{
	
	public TimerTask(haxe.Timer timer)
	{
		super();
		this.timer = timer;
	}
	
	
	public  haxe.Timer timer;
	
	
	/**
	 * Calls the function that is the timer's run at this tick, so a run set after scheduling
	 * is the one called.
	 */
	@Override public   void run()
	{
		this.timer.run.__hx_invoke0_o();
	}
	
	
}
