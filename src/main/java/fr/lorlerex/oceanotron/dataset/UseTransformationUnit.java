package fr.lorlerex.oceanotron.dataset;

import java.io.Serializable;

/**
 * A use-transformation-unit element of datasets.xml: a dataset's reference to a unit definition.
 */
public class UseTransformationUnit implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ref;

	/**
	 * @return the id of the transformation unit definition
	 */
	public String getRef() {
		return ref;
	}

	/**
	 * @param ref the id of the transformation unit definition
	 */
	public void setRef(String ref) {
		this.ref = ref;
	}
}
