// Stand-in for SpeedView (com.github.anastr:speedviewlib, not served by a registry used here): the gauge view, kept as a plain View that holds its settings and the speed given.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.anastr.speedviewlib.util.OnPrintTickLabel;

/** Holds the gauge's settings and its speed, kept within 0 and the maximum as the gauge does; like the gauge, it rejects band percents outside 0 to 100. */
public class SpeedView extends View {

	private float maxSpeed = 100;
	private float speed;
	private int lowSpeedPercent = 60;
	private int mediumSpeedPercent = 87;
	private int tickNumber;
	private String unit = "Km/h";
	private OnPrintTickLabel onPrintTickLabel;

	public SpeedView(Context context) {
		super(context);
	}

	public SpeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
		setSpeedAt(speed);
	}

	/** The gauge animates to the speed; here it is simply set. */
	public void speedTo(float speed) {
		setSpeedAt(speed);
	}

	public void setSpeedAt(float speed) {
		this.speed = Math.max(0, Math.min(speed, maxSpeed));
	}

	public void setLowSpeedPercent(int lowSpeedPercent) {
		if (lowSpeedPercent < 0 || lowSpeedPercent > 100)
			throw new IllegalArgumentException("lowSpeedPercent must be between [0, 100]");
		this.lowSpeedPercent = lowSpeedPercent;
	}

	public void setMediumSpeedPercent(int mediumSpeedPercent) {
		if (mediumSpeedPercent < 0 || mediumSpeedPercent > 100)
			throw new IllegalArgumentException("mediumSpeedPercent must be between [0, 100]");
		this.mediumSpeedPercent = mediumSpeedPercent;
	}

	public void setTickNumber(int tickNumber) {
		this.tickNumber = tickNumber;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setOnPrintTickLabel(OnPrintTickLabel onPrintTickLabel) {
		this.onPrintTickLabel = onPrintTickLabel;
	}
}
