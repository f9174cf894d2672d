package fr.lorlerex.oceanotron.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * The class VirtualDataSet. Base class for containing nodes of {@link DefineDataSet}
 * 
 */
public abstract class VirtualDataSet extends DataSet {

	/**
	 * Children in append order. TransformedVirtualDataSet reads only index 0.
	 */
	private List<DataSet> childDataSetNodesList = new ArrayList<DataSet>();

	/**
	 * Append the given child DataSet
	 * 
	 * @param childDataSetNode
	 */
	protected void appendChildDataSetNode(DataSet childDataSetNode) {
		childDataSetNodesList.add(childDataSetNode);
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<DataSet> getChildDataSetNodesList() {
		return childDataSetNodesList;
	}
}
