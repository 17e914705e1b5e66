package haxe.root;

public class Array<T> extends haxe.lang.HxObject
{
	
	public Array(T[] _native)
	{
		this.__a = _native;
		this.length = _native.length;
	}
	
	
	public  T[] __a;
	
	public  int length;
	
	
	/**
	 * An index outside the array reads null.
	 */
	public   T __get(int idx)
	{
		return ( ( idx < 0 ) || ( idx >= this.length ) ) ? null : this.__a[idx];
	}
	
	
	public   int push(T x)
	{
		if (( this.length == this.__a.length )) 
		{
			this.__a = java.util.Arrays.copyOf(this.__a, ( ( this.length * 2 ) + 1 ));
		}
		
		this.__a[this.length] = x;
		return ++this.length;
	}
	
	
}
