package fr.lorlerex.oceanotron.dataset;

import java.io.Serializable;

/**
 * A parameter element of a transformation unit definition in datasets.xml.
 */
public class Parameter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String content;

	/**
	 * @return the name attribute
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name attribute
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the element's text
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @param content the element's text
	 */
	public void setContent(String content) {
		this.content = content;
	}
}
