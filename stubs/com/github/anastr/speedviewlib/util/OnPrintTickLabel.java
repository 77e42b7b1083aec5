// Stand-in for SpeedView (com.github.anastr:speedviewlib, not served by a registry used here): the tick-label callback.
package com.github.anastr.speedviewlib.util;

public interface OnPrintTickLabel {
	CharSequence getTickLabel(int tickPosition, float tick);
}
