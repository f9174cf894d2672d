package fr.lorlerex.oceanotron.manager;

import fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO;

/**
 * Reloads and describes the datasets that {@link DataSetManager} holds.
 */
public class SessionManager {

	/**
	 * @param dataSetId the dataset's id
	 * @param firstLaunch true at the server's start
	 */
	public void reloadDataset(String dataSetId, boolean firstLaunch) {
		DataSetManager.getInstance().getDataSet(dataSetId).reload(firstLaunch);
	}

	/**
	 * @param dataSetId the dataset's id
	 * @return the metadata of the whole dataset
	 */
	public DataSetFeatureCollectionMetadataVO getDataSetFeaturesCollectionMetadatas(String dataSetId) throws Exception {
		return DataSetManager.getInstance().getDataSet(dataSetId).getDataSetFeaturesCollectionMetadatas(null);
	}
}
