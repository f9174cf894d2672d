/*
 * Contract for per-type dataset managers: id, type and emptiness.
 */
package fr.lorlerex.oceanotron.manager.dataset;

public interface DataSetModelManager {

	public String getDataSetId();

	public void setDataSetId(String dataSetId);

	public String getDataSetType();

	public boolean isEmpty();

}
