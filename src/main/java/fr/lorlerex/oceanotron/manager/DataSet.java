package fr.lorlerex.oceanotron.manager;

import fr.lorlerex.oceanotron.dataset.DefineDataSet;
import fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.FeatureResponseVO;
import fr.lorlerex.oceanotron.valueObject.query.QueryVO;

import java.util.Map;

/**
 * A dataset built from its {@link DefineDataSet}, serving queries, features and metadata.
 */
public abstract class DataSet {

	/** The definition this dataset is built from. */
	protected DefineDataSet defineDataSet;

	/**
	 * @return the id of the definition
	 */
	public String getId() {
		return defineDataSet.getId();
	}

	/**
	 * @return the name of the definition
	 */
	public String getName() {
		return defineDataSet.getName();
	}

	/**
	 * Prepares the dataset for a query.
	 * 
	 * @param query the query
	 * @return the query as the dataset will serve it
	 */
	public abstract QueryVO init(QueryVO query) throws Exception;

	/**
	 * @param map the request's parameters
	 * @param featureResponse the previous response
	 * @return the next response: a feature, WAITING or END
	 */
	public abstract FeatureResponseVO getNextFeatureFromDataSet(Map map, FeatureResponseVO featureResponse) throws Exception;

	/**
	 * @param subsettedFeatureCollectionMetadataVO metadata given by the caller
	 * @return the metadata of the features the query keeps
	 */
	public abstract SubsettedFeatureCollectionMetadataVO getSubsettedFeaturesCollectionMetadatas(
			SubsettedFeatureCollectionMetadataVO subsettedFeatureCollectionMetadataVO) throws Exception;

	/**
	 * @param dataSetFeatureCollectionMetadataVO metadata given by the caller
	 * @return the metadata of the whole dataset
	 */
	public abstract DataSetFeatureCollectionMetadataVO getDataSetFeaturesCollectionMetadatas(
			DataSetFeatureCollectionMetadataVO dataSetFeatureCollectionMetadataVO) throws Exception;

	/**
	 * Reloads the dataset's business units.
	 * 
	 * @param firstLaunch true at the server's start
	 */
	public abstract void reload(boolean firstLaunch);
}
