package fr.lorlerex.oceanotron.dataset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A define-transformation-unit element of datasets.xml: the unit's bean and its parameters.
 */
public class DefineTransformationUnit implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String bean;
	private List<Parameter> parameters = new ArrayList<Parameter>();

	/**
	 * @return the id that datasets refer to
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id the id that datasets refer to
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the name of the unit's bean
	 */
	public String getBean() {
		return bean;
	}

	/**
	 * @param bean the name of the unit's bean
	 */
	public void setBean(String bean) {
		this.bean = bean;
	}

	/**
	 * @return the parameters, in file order
	 */
	public Parameter[] getParameter() {
		return parameters.toArray(new Parameter[0]);
	}

	/**
	 * @param parameter a parameter, appended after the others
	 */
	public void addParameter(Parameter parameter) {
		parameters.add(parameter);
	}
}
