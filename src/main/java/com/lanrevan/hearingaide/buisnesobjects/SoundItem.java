package com.lanrevan.hearingaide.buisnesobjects;

import java.io.Serializable;

/**
 * One stored alert sound: its row id, the .wav name without extension, a description and the
 * drawable id of its icon.
 */
public class SoundItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String fileName;
	private String fileDescription;
	private int imageResource;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileDescription() {
		return fileDescription;
	}

	public void setFileDescription(String fileDescription) {
		this.fileDescription = fileDescription;
	}

	public int getImageResource() {
		return imageResource;
	}

	public void setImageResource(int imageResource) {
		this.imageResource = imageResource;
	}
}
