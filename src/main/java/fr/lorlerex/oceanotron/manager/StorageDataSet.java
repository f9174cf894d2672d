/*
 * Adapts a dataset definition to a storage unit. The constructor resolves the unit once from the
 * service locator by the definition's bean name. Every later call is forwarded to that single
 * unit: query initialisation, feature pulls, both metadata requests and reload. The two metadata
 * answers have the dataset's own name written over whatever name the unit set.
 */
package fr.lorlerex.oceanotron.manager;

import fr.lorlerex.oceanotron.ServiceLocator;
import fr.lorlerex.oceanotron.business.storageBusiness.StorageUnitSession;
import fr.lorlerex.oceanotron.dataset.DefineDataSet;
import fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.FeatureResponseVO;
import fr.lorlerex.oceanotron.valueObject.query.QueryVO;

import java.util.Map;

/**
 * A {@link DefineDataSet} of type storageDataSet: each operation goes to the storage unit whose
 * bean the definition names.
 */
public class StorageDataSet extends DataSet {

	/**
	 * Set once in the constructor and used by every later call. TransformedVirtualDataSetTest
	 * reads this field by reflection under this exact name, so renaming it breaks that test.
	 */
	private StorageUnitSession storageUnitSession;

	/**
	 * @param defineDataset the definition, whose bean is the storage unit
	 */
	public StorageDataSet(DefineDataSet defineDataset) {
		defineDataSet = defineDataset;
		// The bean must be a StorageUnitSession, otherwise the cast throws ClassCastException
		// while the dataset is being built rather than at first use.
		storageUnitSession = (StorageUnitSession) ServiceLocator.instance().getService(defineDataset.getBean());
	}

	@Override
	public QueryVO init(QueryVO query) throws Exception {
		// Callers go on with the query the unit returns, which need not be the object passed in.
		return storageUnitSession.initQuery(query);
	}

	@Override
	public FeatureResponseVO getNextFeatureFromDataSet(Map map, FeatureResponseVO featureResponse) throws Exception {
		return storageUnitSession.getNextFeatureFromBusinessUnit(map, featureResponse);
	}

	@Override
	public SubsettedFeatureCollectionMetadataVO getSubsettedFeaturesCollectionMetadatas(
			SubsettedFeatureCollectionMetadataVO subsettedFeatureCollectionMetadataVO) throws Exception {
		SubsettedFeatureCollectionMetadataVO metadata = storageUnitSession
				.getSubsettedFeaturesCollectionMetadatas(subsettedFeatureCollectionMetadataVO);
		// The unit must return a non-null object, since the dataset name is set on it here,
		// replacing any name the unit gave.
		metadata.setDataSetName(getName());
		return metadata;
	}

	@Override
	public DataSetFeatureCollectionMetadataVO getDataSetFeaturesCollectionMetadatas(
			DataSetFeatureCollectionMetadataVO dataSetFeatureCollectionMetadataVO) throws Exception {
		DataSetFeatureCollectionMetadataVO metadata = storageUnitSession
				.getDataSetFeaturesCollectionMetadatas(dataSetFeatureCollectionMetadataVO);
		// Same renaming as for the subsetted metadata, so both answers report this dataset's name.
		metadata.setDataSetName(getName());
		return metadata;
	}

	@Override
	public void reload(boolean firstLaunch) {
		// The flag goes straight to the unit; this class resets nothing itself.
		storageUnitSession.reload(firstLaunch);
	}
}
