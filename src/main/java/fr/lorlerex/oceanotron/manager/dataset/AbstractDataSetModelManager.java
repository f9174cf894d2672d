/*
 * Base for dataset model managers: when created, each one reloads a dataset through a
 * SessionManager and records whether the dataset reports any features. isEmpty then answers true
 * when the reported count was zero.
 */
package fr.lorlerex.oceanotron.manager.dataset;

import fr.lorlerex.oceanotron.manager.DataSetException;
import fr.lorlerex.oceanotron.manager.SessionManager;
import fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractDataSetModelManager implements DataSetModelManager {
	/** The log. */
	private static Log logger = LogFactory.getLog(AbstractDataSetModelManager.class);
	private DataSetFeatureCollectionMetadataVO dataSetMetadata = null;
	private String dataSetId;

	private String dataSetType;

	/**
	 * Package-private, so instances come only from subclasses or from reflection within this
	 * package.
	 */
	AbstractDataSetModelManager(SessionManager session, String dataSetId, String dataSetType, boolean firstLaunch) {
		try {
			session.reloadDataset(dataSetId, firstLaunch);
			DataSetFeatureCollectionMetadataVO dataSetMetadatatemp = session.getDataSetFeaturesCollectionMetadatas(dataSetId);
			// A zero count leaves dataSetMetadata null, which is exactly what isEmpty tests; a
			// null count throws and is wrapped as a DataSetException below.
			if (dataSetMetadatatemp.getNumberOfFeatures().intValue() != 0) {
				logger.debug("L'\u00e9l\u00e9ment dataSetMetadatatemp a des features dans la classe AbstractDataSetModelManager");
				dataSetMetadata = dataSetMetadatatemp;
			}
		} catch (Exception e) {
			throw new DataSetException(e);
		}

		this.dataSetId = dataSetId;
		this.dataSetType = dataSetType;
	}

	@Override
	public String getDataSetType() {
		return dataSetType;
	}

	@Override
	public String getDataSetId() {
		return dataSetId;
	}

	@Override
	public void setDataSetId(String dataSetId) {
		this.dataSetId = dataSetId;
	}

	@Override
	public boolean isEmpty() {
		return dataSetMetadata == null;
	}
}
