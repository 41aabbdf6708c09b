/*
 * Value key combining a font, a style and a boolean flag. Two keys are equal only when all three
 * match.
 */
package trader.common;

import java.awt.Font;

class FontKey {

	FontKey(Font font, int style, boolean specOnly) {
		this.font = font;
		this.style = style;
		enabledFlag = specOnly;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof FontKey)) {
			return false;
		} else {
			FontKey other = (FontKey) obj;
			return font.equals(other.font) && style == other.style
					&& enabledFlag == other.enabledFlag;
		}
	}

	@Override
	public int hashCode() {
		// This agrees with equals, because equal keys have the same font, style and flag and so
		// the same sum. The font must be non-null.
		return font.hashCode() + style + (enabledFlag ? 1 : 0);
	}

	private final Font font;
	private final int style;
	private final boolean enabledFlag;
}
