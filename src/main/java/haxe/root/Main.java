/*
 * A polling bot that searches Twitter through twitter4j and retweets matches that pass a
 * screen-name list and a blocked-word list. It keeps all its state in static fields: last is the
 * newest id seen, timer counts the polls still to skip, and running is toggled by the owner's
 * command tweets. Any failure prints the error and sets timer to delay, so the next delay polls do
 * nothing. main must call start before the first search, because start creates t and q.
 */
package haxe.root;

public class Main extends haxe.lang.HxObject
{
	
	public static   void main(java.lang.String[] args)
	{
		haxe.root.Main.main();
	}
	
	
	public Main()
	{
		haxe.root.Main.__hx_ctor__Main(this);
	}
	
	
	public static   void __hx_ctor__Main(haxe.root.Main instance)
	{
	}
	
	
	public static   void main()
	{
		// All trace calls print only their message through cleanTrace, and the position info is
		// dropped.
		haxe.Log.trace = new haxe.lang.Closure(haxe.root.Main.class, "cleanTrace");
		// Back-off length in polls: 1200000 / 12000 = 100 polls, and 100 × 12 s gives 20 minutes.
		haxe.root.Main.delay = ( 1200000 / haxe.root.Main.pollDelay );
		haxe.root.Main.start();
		java.lang.System.out.print("Attempting Search");
		haxe.root.Main.search();
		// search has already run once above; from here it runs every pollDelay ms.
		haxe.root.Main.repeat = new haxe.Timer(haxe.root.Main.pollDelay);
		haxe.root.Main.repeat.run = new haxe.lang.Closure(haxe.root.Main.class, "search");
	}
	
	
	public static   void start()
	{
		haxe.root.Main.t = twitter4j.TwitterFactory.getSingleton();
		haxe.root.Main.q = new twitter4j.Query(haxe.root.Main.searchQuery);
		// Sets the sinceId baseline so the first search returns only tweets newer than the latest
		// match.
		haxe.root.Main.resetLast();
		haxe.Log.trace.__hx_invoke2_o(0.0, "INITIALIZED\n===================================", 0.0, new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{"className", "fileName", "methodName"
		}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{"Main", "Main.hx", "start"}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{"lineNumber"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{62.0})));
	}
	
	
	public static   void resetLast()
	{
		try 
		{
			haxe.root.Main.q.setCount(1);
			// Count 1 fetches only the newest match. If there are none, get(0) throws; the catch
			// starts the back-off and last keeps its old value, 0 on the first call.
			haxe.root.Main.last = haxe.root.Main.t.search(haxe.root.Main.q).getTweets().get(0).getId();
		}
		catch (java.lang.Throwable caught)
		{
			// report the value carried by a Haxe exception rather than its wrapper
			java.lang.Object e = caught;
			if (( e instanceof haxe.lang.HaxeException )) 
			{
				e = ( (haxe.lang.HaxeException) (caught) ).obj;
			}
			
			java.lang.System.out.println(e);
			haxe.root.Main.timer = haxe.root.Main.delay;
		}
		
		// This runs on both the success and failure paths, so each poll asks for up to 10 results.
		haxe.root.Main.q.setCount(10);
	}
	
	
	public static   void search()
	{
		// The counter is decremented before it is checked. With timer 100, calls 1 to 99 only
		// count down, and call 100 reaches 0 and searches in the same call.
		if (( haxe.root.Main.timer > 0 )) 
		{
			haxe.root.Main.timer--;
			haxe.Log.trace.__hx_invoke2_o(0.0, (("(" + haxe.root.Main.timer) + ") cycles remaining before reset"), 0.0, new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{"className", "fileName", "methodName"
			}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{"Main", "Main.hx", "search"}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{"lineNumber"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{89.0})));
		}
		
		if (( haxe.root.Main.timer <= 0 )) 
		{
			try 
			{
				if (haxe.root.Main.running) 
				{
					java.lang.System.out.print(" |");
				}
				
				
				// Only tweets with an id above last are returned.
				haxe.root.Main.q.setSinceId(haxe.root.Main.last);
				java.util.List<twitter4j.Status> statuses = haxe.root.Main.t.search(haxe.root.Main.q).getTweets();
				if (( statuses.size() > 0 )) 
				{
					haxe.Log.trace.__hx_invoke2_o(0.0, "\nSearch Results:", 0.0, new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{"className", "fileName", "methodName"
					}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{"Main", "Main.hx", "search"}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{"lineNumber"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{106.0})));
					{
						// oldest results first
						for (int i = ( statuses.size() - 1 ); i >= 0; i--) 
						{
							twitter4j.Status s = statuses.get(i);
							// A true result ends the batch: an owner SHUTDOWN while running, or
							// any tweet other than BOOT while stopped.
							if (haxe.root.Main.checkShutdown(s)) 
							{
								break;
							}
							
							
							if (( ! (haxe.root.Main.running) )) 
							{
								// An owner BOOT while stopped gets here. It resumes the bot, is
								// not retweeted itself, and ends the batch.
								haxe.root.Main.running = true;
								break;
							}
							
							
							haxe.Log.trace.__hx_invoke2_o(0.0, ( ( "\t@" + s.getUser().getScreenName() ) + ": " ) + s.getText(), 0.0, new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{"className", "fileName", "methodName"
							}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{"Main", "Main.hx", "search"}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{"lineNumber"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{126.0})));
							
							// Either list can clear this flag; the retweet happens only if both
							// checks pass.
							boolean clean = true;
							{
								int spamIndex = 0;
								haxe.root.Array<java.lang.String> spamList = haxe.root.Main.spammers;
								while (( spamIndex < spamList.length )) 
								{
									java.lang.String spam = spamList.__get(spamIndex);
									++spamIndex;
									// Exact, case-sensitive match against the author's screen
									// name.
									if (haxe.lang.Runtime.valEq(spam, s.getUser().getScreenName())) 
									{
										clean = false;
										break;
									}
									
								}
								
							}
							
							
							// Lowercasing lets the lowercase blocked words match in any case; for
							// example "Sexy" becomes "sexy" and blocks the tweet.
							java.lang.String lowerText = s.getText().toLowerCase();
							{
								int blockedIndex = 0;
								haxe.root.Array<java.lang.String> blockedList = haxe.root.Main.blocked;
								while (( blockedIndex < blockedList.length )) 
								{
									java.lang.String bad = blockedList.__get(blockedIndex);
									++blockedIndex;
									if (( haxe.lang.StringExt.indexOf(lowerText, bad, null) != -1 )) 
									{
										clean = false;
										break;
									}
									
								}
								
							}
							
							
							if (clean) 
							{
								// A failed retweet is reported and starts the back-off; the batch
								// goes on and last is still advanced, so it is not fetched again.
								try 
								{
									haxe.root.Main.t.retweetStatus(s.getId());
								}
								catch (twitter4j.TwitterException caught)
								{
									java.lang.System.out.println(caught);
									haxe.root.Main.timer = haxe.root.Main.delay;
								}
								
							}
							
						}
						
					}
					
					// Index 0 is taken as the newest. last advances even after a break, so tweets
					// skipped by a shutdown or boot are never fetched again.
					haxe.root.Main.last = statuses.get(0).getId();
				}
				
			}
			catch (java.lang.Throwable caught)
			{
				// An exception escaping the batch skips the update of last, so the same results
				// are asked for again after the back-off.
				java.lang.Object e = caught;
				if (( e instanceof haxe.lang.HaxeException )) 
				{
					e = ( (haxe.lang.HaxeException) (caught) ).obj;
				}
				
				java.lang.System.out.println(e);
				haxe.root.Main.timer = haxe.root.Main.delay;
			}
			
		}
		
	}
	
	
	public static   boolean checkShutdown(twitter4j.Status s)
	{
		try 
		{
			if (haxe.root.Main.running) 
			{
				if (haxe.lang.Runtime.valEq(s.getUser().getScreenName(), haxe.root.Main.owner)) 
				{
					if ((( haxe.lang.StringExt.indexOf(s.getText(), "SHUTDOWN", null) > -1 ) && ( haxe.lang.StringExt.indexOf(s.getText(), "@haxebot", null) > -1 ))) 
					{
						haxe.root.Main.running = false;
						haxe.Log.trace.__hx_invoke2_o(0.0, ("\nSHUTDOWN by @" + haxe.root.Main.owner), 0.0, new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{"className", "fileName", "methodName"
						}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{"Main", "Main.hx", "checkShutdown"}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{"lineNumber"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{180.0})));
						return true;
					}
					else if ((( haxe.lang.StringExt.indexOf(s.getText(), "KILL", null) > -1 ) && ( haxe.lang.StringExt.indexOf(s.getText(), "@haxebot", null) > -1 ))) 
					{
						haxe.Log.trace.__hx_invoke2_o(0.0, ("\nKILLED by @" + haxe.root.Main.owner), 0.0, new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{"className", "fileName", "methodName"
						}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{"Main", "Main.hx", "checkShutdown"}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{"lineNumber"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{188.0})));
						// Ends the JVM at once, which also stops the polling thread, so nothing
						// after this runs.
						haxe.root.Sys.exit(0);
					}
					
				}
				
				
				// Ordinary tweets while running go on to the filters and a retweet.
				return false;
			}
			
			
			if (haxe.lang.Runtime.valEq(s.getUser().getScreenName(), haxe.root.Main.owner)) 
			{
				if ((( haxe.lang.StringExt.indexOf(s.getText(), "BOOT", null) > -1 ) && ( haxe.lang.StringExt.indexOf(s.getText(), "@haxebot", null) > -1 ))) 
				{
					haxe.Log.trace.__hx_invoke2_o(0.0, ("\nREBOOTED by @" + haxe.root.Main.owner), 0.0, new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{"className", "fileName", "methodName"
					}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{"Main", "Main.hx", "checkShutdown"}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{"lineNumber"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{202.0})));
					// The BOOT tweet returns false, and search then sees running false and
					// resumes.
					java.lang.System.out.print("Attempting Search");
					return false;
				}
				
			}
			
			
		}
		catch (java.lang.Throwable caught)
		{
			java.lang.Object e = caught;
			if (( e instanceof haxe.lang.HaxeException )) 
			{
				e = ( (haxe.lang.HaxeException) (caught) ).obj;
			}
			
			java.lang.System.out.println(e);
			haxe.root.Main.timer = haxe.root.Main.delay;
			// On error the tweet is not treated as a command; it goes through the filters and may
			// be retweeted, while the back-off starts.
			return false;
		}
		
		// While stopped, every non-BOOT tweet lands here and abandons the batch.
		return true;
	}
	
	
	/**
	 * info is ignored, so trace output is just the message on its own line.
	 */
	public static   void cleanTrace(java.lang.Object obj, java.lang.Object info)
	{
		java.lang.System.out.println(obj);
	}
	
	
	public static   java.lang.Object __hx_createEmpty()
	{
		return new haxe.root.Main(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static   java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new haxe.root.Main();
	}
	
	
	public static  twitter4j.Twitter t;
	
	public static  twitter4j.Query q;
	
	/**
	 * Id of the newest processed tweet; it is the sinceId for each search.
	 */
	public static  long last;
	
	public static  java.lang.String searchQuery;
	
	public static  haxe.root.Array<java.lang.String> spammers;
	
	public static  haxe.root.Array<java.lang.String> blocked;
	
	public static  haxe.Timer repeat;
	
	/**
	 * true means tweets are filtered and retweeted; false means only an owner BOOT is acted on.
	 */
	public static  boolean running;
	
	public static  java.lang.String owner;
	
	public static  int pollDelay;
	
	/**
	 * Polls still to skip; 0 means the next call searches.
	 */
	public static  int timer;
	
	/**
	 * Number of polls to skip after an error; main derives it from pollDelay.
	 */
	public static  int delay;
	
	
	public Main(haxe.lang.EmptyObject empty)
	{
	}
	
	
	static
	{
		haxe.root.Main.searchQuery = "#haxe OR openfl OR #openfl OR @haxelang OR @FlambeGames -from:@haxe -to:@haxe -RT";
		haxe.root.Main.spammers = new haxe.root.Array<java.lang.String>(new java.lang.String[]{"GDevBroadcaster", "spam_account_x", "TechWars_io"});
		haxe.root.Main.blocked = new haxe.root.Array<java.lang.String>(new java.lang.String[]{"horny", "sexy", "girlz", "naked"});
		// Starts in the running state; timer 0 makes the first search run at once, and delay stays
		// 0 until main computes it.
		haxe.root.Main.running = true;
		haxe.root.Main.owner = "bot_owner_x";
		haxe.root.Main.pollDelay = 12000;
		haxe.root.Main.timer = 0;
		haxe.root.Main.delay = 0;
	}
	
	
}
