package com.lanrevan.hearingaide.buisnesobjects;

import java.io.Serializable;

/**
 * Carries the tapped grid position to the carousel.
 */
public class TransferObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private int position;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
