package haxe.lang;

public class StringExt
{
	
	/**
	 * A null startIndex searches from 0.
	 */
	public static   int indexOf(java.lang.String me, java.lang.String str, java.lang.Object startIndex)
	{
		return me.indexOf(str, haxe.lang.Runtime.toInt(startIndex));
	}
	
	
}
