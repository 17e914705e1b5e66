package haxe.root;

/**
 * Main's jobs through the real twitter4j, which stubs/twitter4j.properties points at the Twitter
 * stand-in, started here on a posts file that each test writes.
 */
public class MainTest
{
	
	static java.lang.Process stub;
	
	static java.nio.file.Path posts;
	
	static java.nio.file.Path stubOutput;
	
	int stubMark;
	
	java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
	
	java.io.PrintStream console = java.lang.System.out;
	
	
	@org.junit.BeforeClass public static void startStub() throws java.lang.Exception
	{
		posts = java.nio.file.Files.createTempFile("posts", ".txt");
		stubOutput = java.nio.file.Files.createTempFile("stub", ".out");
		int port = new java.net.URL(twitter4j.conf.ConfigurationContext.getInstance().getRestBaseURL()).getPort();
		java.lang.String javaBin = java.nio.file.Path.of(java.lang.System.getProperty("java.home"), "bin", "java").toString();
		stub = new java.lang.ProcessBuilder(javaBin, "stubs/TwitterStub.java", posts.toString(), java.lang.String.valueOf(port)).redirectErrorStream(true).redirectOutput(stubOutput.toFile()).start();
		for (int i = 0; ( i < 300 ) && stub.isAlive() && ! (java.nio.file.Files.readString(stubOutput).contains("stand-in on")); i++)
		{
			java.lang.Thread.sleep(100);
		}
		
		// a stand-in that could not take the port ends at once
		org.junit.Assert.assertTrue(java.nio.file.Files.readString(stubOutput), stub.isAlive());
	}
	
	
	@org.junit.AfterClass public static void stopStub()
	{
		stub.destroy();
	}
	
	
	@org.junit.Before public void reset() throws java.lang.Exception
	{
		// as main() sets them
		haxe.Log.trace = new haxe.lang.Closure(haxe.root.Main.class, "cleanTrace");
		haxe.root.Main.delay = ( 1200000 / haxe.root.Main.pollDelay );
		haxe.root.Main.running = true;
		haxe.root.Main.timer = 0;
		haxe.root.Main.last = 0;
		java.nio.file.Files.write(posts, new byte[0]);
		this.stubMark = java.nio.file.Files.readString(stubOutput).length();
		java.lang.System.setOut(new java.io.PrintStream(this.printed, true));
	}
	
	
	@org.junit.After public void restoreConsole()
	{
		java.lang.System.setOut(this.console);
	}
	
	
	static void post(java.lang.String... lines) throws java.lang.Exception
	{
		for (java.lang.String line : lines)
		{
			java.nio.file.Files.writeString(posts, ( line + "\n" ), java.nio.file.StandardOpenOption.APPEND);
		}
		
	}
	
	
	/**
	 * The ids that the stand-in recorded as retweeted in this test, in order.
	 */
	java.lang.String retweets() throws java.lang.Exception
	{
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("RETWEETED (\\d+)").matcher(java.nio.file.Files.readString(stubOutput).substring(this.stubMark));
		java.lang.StringBuilder ids = new java.lang.StringBuilder();
		while (m.find())
		{
			ids.append(" ").append(m.group(1));
		}
		
		return ids.toString().trim();
	}
	
	
	@org.junit.Test public void startAnchorsOnNewestMatchingPostOrBacksOff() throws java.lang.Exception
	{
		post("alice #haxe one", "bob #haxe two", "carol unrelated");
		haxe.root.Main.start();
		org.junit.Assert.assertEquals(2, haxe.root.Main.last);
		org.junit.Assert.assertEquals(0, haxe.root.Main.timer);
		org.junit.Assert.assertTrue(this.printed.toString().contains("INITIALIZED"));
		java.nio.file.Files.write(posts, new byte[0]);
		haxe.root.Main.start();
		org.junit.Assert.assertEquals(2, haxe.root.Main.last);
		org.junit.Assert.assertEquals(100, haxe.root.Main.timer);
		org.junit.Assert.assertTrue(this.printed.toString().contains("IndexOutOfBoundsException"));
	}
	
	
	@org.junit.Test public void searchPrintsNewPostsOldestFirstAndRetweetsThem() throws java.lang.Exception
	{
		post("alice #haxe old");
		haxe.root.Main.start();
		post("bob Learning #haxe", "carol #openfl rocks", "dan off topic");
		haxe.root.Main.search();
		java.lang.String out = this.printed.toString();
		org.junit.Assert.assertTrue(out, ( out.indexOf("\t@bob: Learning #haxe") > 0 ) && ( out.indexOf("\t@bob") < out.indexOf("\t@carol: #openfl rocks") ));
		org.junit.Assert.assertFalse(out.contains("@alice"));
		org.junit.Assert.assertEquals("2 3", this.retweets());
		org.junit.Assert.assertEquals(3, haxe.root.Main.last);
		haxe.root.Main.search();
		org.junit.Assert.assertEquals(out.indexOf("Search Results"), this.printed.toString().lastIndexOf("Search Results"));
		org.junit.Assert.assertEquals("2 3", this.retweets());
	}
	
	
	@org.junit.Test public void spammersAndBlockedWordsArePrintedNotRetweeted() throws java.lang.Exception
	{
		post("alice #haxe anchor");
		haxe.root.Main.start();
		post("GDevBroadcaster #haxe spam", "gdevbroadcaster #haxe not the listed name", "dave #haxe is SeXy", "erin #haxe clean");
		haxe.root.Main.search();
		org.junit.Assert.assertTrue(this.printed.toString().contains("@GDevBroadcaster: #haxe spam"));
		org.junit.Assert.assertTrue(this.printed.toString().contains("@dave: #haxe is SeXy"));
		org.junit.Assert.assertEquals("3 5", this.retweets());
	}
	
	
	@org.junit.Test public void ownerShutsDownAndBootsWithMention() throws java.lang.Exception
	{
		post("alice #haxe anchor");
		haxe.root.Main.start();
		post("bot_owner_x #haxe SHUTDOWN @haxebot", "erin #haxe after the shutdown");
		haxe.root.Main.search();
		org.junit.Assert.assertFalse(haxe.root.Main.running);
		org.junit.Assert.assertEquals(3, haxe.root.Main.last);
		// while stopped, only the owner's BOOT with the mention counts
		post("frank #haxe BOOT @haxebot");
		haxe.root.Main.search();
		post("bot_owner_x #haxe BOOT without the mention");
		haxe.root.Main.search();
		org.junit.Assert.assertFalse(haxe.root.Main.running);
		post("bot_owner_x #haxe BOOT @haxebot");
		haxe.root.Main.search();
		org.junit.Assert.assertTrue(haxe.root.Main.running);
		org.junit.Assert.assertEquals("", this.retweets());
		post("bot_owner_x #haxe SHUTDOWN and KILL without the mention", "mallory #haxe SHUTDOWN KILL @haxebot");
		haxe.root.Main.search();
		org.junit.Assert.assertTrue(haxe.root.Main.running);
		org.junit.Assert.assertEquals("7 8", this.retweets());
	}
	
	
	@org.junit.Test public void backOffCountsDownThenSearchesInTheSameCall() throws java.lang.Exception
	{
		post("alice #haxe anchor");
		haxe.root.Main.start();
		post("erin #haxe new");
		haxe.root.Main.timer = 2;
		haxe.root.Main.search();
		org.junit.Assert.assertEquals(1, haxe.root.Main.timer);
		org.junit.Assert.assertTrue(this.printed.toString().contains("(1) cycles remaining before reset"));
		org.junit.Assert.assertEquals("", this.retweets());
		haxe.root.Main.search();
		org.junit.Assert.assertEquals("2", this.retweets());
		// a failed retweet starts the back-off, yet the rest of the batch is retweeted, once
		post("frank #haxe retweeted already", "gina #haxe after it");
		haxe.root.Main.t.retweetStatus(3);
		haxe.root.Main.search();
		org.junit.Assert.assertEquals("2 3 4", this.retweets());
		org.junit.Assert.assertEquals(4, haxe.root.Main.last);
		org.junit.Assert.assertEquals(100, haxe.root.Main.timer);
		// so does a failed search: the stand-in fails without its posts file
		haxe.root.Main.timer = 0;
		java.nio.file.Files.delete(posts);
		haxe.root.Main.search();
		org.junit.Assert.assertEquals(100, haxe.root.Main.timer);
	}
	
	
	@org.junit.Test public void timerCallsSearchAgainAndAgain() throws java.lang.Exception
	{
		// a long back-off, so each call only counts down
		haxe.root.Main.timer = 1000;
		haxe.Timer repeat = new haxe.Timer(5);
		repeat.run = new haxe.lang.Closure(haxe.root.Main.class, "search");
		for (int i = 0; ( i < 100 ) && ( haxe.root.Main.timer > 997 ); i++)
		{
			java.lang.Thread.sleep(50);
		}
		
		repeat.timer.cancel();
		org.junit.Assert.assertTrue(( haxe.root.Main.timer <= 997 ));
	}
	
	
}
