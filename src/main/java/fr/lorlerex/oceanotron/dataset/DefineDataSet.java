package fr.lorlerex.oceanotron.dataset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * A define-dataset element of datasets.xml: the dataset's id, name, type and bean, the
 * transformation units it uses and the datasets nested in it.
 */
public class DefineDataSet implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String type;
	private String bean;
	private List<UseTransformationUnit> useTransformationUnits = new ArrayList<UseTransformationUnit>();
	private List<DefineDataSet> defineDataSets = new ArrayList<DefineDataSet>();

	/**
	 * @return the dataset's id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id the dataset's id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the dataset's name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the dataset's name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the dataset's type, such as transformedVirtualDataSet or storageDataSet
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type the dataset's type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the bean name of a storage dataset's unit
	 */
	public String getBean() {
		return bean;
	}

	/**
	 * @param bean the bean name of a storage dataset's unit
	 */
	public void setBean(String bean) {
		this.bean = bean;
	}

	/**
	 * @return the {@link UseTransformationUnit} entries, in file order
	 */
	public Enumeration<UseTransformationUnit> enumerateUseTransformationUnit() {
		return Collections.enumeration(useTransformationUnits);
	}

	/**
	 * @param useTransformationUnit an entry, appended after the others
	 */
	public void addUseTransformationUnit(UseTransformationUnit useTransformationUnit) {
		useTransformationUnits.add(useTransformationUnit);
	}

	/**
	 * @return the nested dataset definitions, in file order
	 */
	public DefineDataSet[] getDefineDataSet() {
		return defineDataSets.toArray(new DefineDataSet[0]);
	}

	/**
	 * @param defineDataSet a nested definition, appended after the others
	 */
	public void addDefineDataSet(DefineDataSet defineDataSet) {
		defineDataSets.add(defineDataSet);
	}
}
