package com.lanrevan.hearingaide.buisnesobjects;

/**
 * What the CustomeDailog wizard collected: a name, a description and a drawable name.
 */
public class DialogResult {

	private String fileName;
	private String description;
	private String imageName;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
}
