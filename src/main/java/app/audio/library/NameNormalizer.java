/*
 * Normalizes a name. A last parenthesized group holding a number or '?' is moved into suffix; it
 * may be starred and may be followed by '-' and a second number. A text with exactly one comma
 * turns from "last, first" into "first last". For example, "Bach, Johann Sebastian (1685-1750)"
 * gives text "Johann Sebastian Bach" and suffix "(1685-1750)".
 */
package app.audio.library;

public class NameNormalizer
{
	public String text;
	public char current;
	public int position;
	public boolean atEnd;
	public String suffix;

	public NameNormalizer(String text)
	{
		this.text = text != null ? text : "";
		this.text = this.text.trim();
		int i = this.text.lastIndexOf('(');
		if(i >= 0)
		{
			atEnd = false;
			position = i;
			// The first advance reads the '(' itself and the second reads the character after it.
			advance();
			advance();
			skipSpaces();
			if(!atEnd)
			{
				if(current == '*') advance();
				if(!consumeDigits()) i = -1;
				else
				{
					skipSpaces();
					if(current == '-')
					{
						advance();
						if(!consumeDigits()) i = -1;
					}
					skipSpaces();
					if(current != ')') i = -1;
				}
			} else i = -1;
		}
		if(i >= 0)
		{
			suffix = this.text.substring(i);
			this.text = this.text.substring(0, i);
			this.text = this.text.trim();
		} else suffix = null;
		int i1 = this.text.indexOf(",");
		int i2 = this.text.lastIndexOf(",");
		if(i1 >= 0 && i1 == i2)
		{
			String s1 = this.text.substring(0, i1).trim();
			String s2 = this.text.substring(i1 + 1).trim();
			// With one side empty, e.g. ", Bach", the parts join with no space, giving "Bach".
			if(s2.isEmpty() || s1.isEmpty()) this.text = s2 + s1;
			else this.text = s2 + " " + s1;
		}
	}

	public final boolean consumeDigits()
	{
		skipSpaces();
		if(current != '?')
		{
			if(current >= '0' && current <= '9')
			{
				advance();
				while(current >= '0' && current <= '9') advance();
			} else return false;
		} else advance();
		return true;
	}

	public final void advance()
	{
		// Past the end, current becomes '\0', which ends the space and digit loops.
		if(!atEnd) current = text.charAt(position++);
		else current = '\0';
		atEnd = position >= text.length();
	}

	public final void skipSpaces()
	{
		for(; current == ' '; advance()) ;
	}
}
