/*
 * Builds a virtual dataset whose features and metadata come from its first child dataset and are
 * then passed through a chain of transformation units held in one CompositeBusinessUnitSession.
 * The constructor resolves each unit reference of the dataset definition through DataSetManager,
 * gets the unit from ServiceLocator, and hands it its configured parameters plus the dataset id by
 * reflection. init has to run before features are read: the composite rewrites the query, and each
 * child gets an untouched copy of the original. Storage and transformation exceptions pass through
 * unchanged, and any other failure is wrapped in a DataSetException that names this dataset.
 */
package fr.lorlerex.oceanotron.manager;

import fr.lorlerex.oceanotron.Messages;
import fr.lorlerex.oceanotron.ServiceLocator;
import fr.lorlerex.oceanotron.business.CompositeBusinessUnitSession;
import fr.lorlerex.oceanotron.business.commons.BusinessUnitSession;
import fr.lorlerex.oceanotron.business.storageBusiness.BusinessStorageException;
import fr.lorlerex.oceanotron.business.transformationBusiness.BusinessTransformationException;
import fr.lorlerex.oceanotron.dataset.DefineDataSet;
import fr.lorlerex.oceanotron.dataset.DefineTransformationUnit;
import fr.lorlerex.oceanotron.dataset.Parameter;
import fr.lorlerex.oceanotron.dataset.UseTransformationUnit;
import fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.FeatureResponseVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.Status;
import fr.lorlerex.oceanotron.valueObject.query.QueryVO;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The class TransformedVirtualDataSet. This class is to handle
 * {@link DefineDataSet} of type transformedVirtualDataSet
 * 
 */
public class TransformedVirtualDataSet extends VirtualDataSet {

	/** The log. */
	private static Log logger = LogFactory.getLog(TransformedVirtualDataSet.class);

	/** Parameter key under which the dataset id is passed to each transformation unit. */
	private static final String DATASET_ID = "DATASET_ID";

	/**
	 * Holds the same sessions that are added to the composite, in the order the definition lists
	 * them.
	 */
	private List<BusinessUnitSession> businessUnitsList = new ArrayList<BusinessUnitSession>();
	private CompositeBusinessUnitSession compositeBusinessUnit = null;
	/**
	 * The query as rewritten by the composite in init; it stays null until init has run.
	 */
	private QueryVO finalQueryVo = null;
	private String rootDataSetId = null;

	/**
	 * Instantiates a new TransformedVirtualDataSet.
	 * 
	 * @param defineDataset
	 *            the define dataset
	 * @param rootDataSetId
	 *            the root dataset id
	 * @throws ManagerException
	 *             if a transformation unit cannot be created
	 */
	public TransformedVirtualDataSet(DefineDataSet defineDataset, String rootDataSetId) throws ManagerException {
		try {
			// Assigned first because createTranformationUnitSession reads the definition id for
			// each unit it builds.
			defineDataSet = defineDataset;
			this.rootDataSetId = rootDataSetId;
			compositeBusinessUnit = new CompositeBusinessUnitSession();

			// creation of all the TransformUnit
			Enumeration<?> enumerationTransformUnit = defineDataSet.enumerateUseTransformationUnit();
			UseTransformationUnit useTransformation = null;
			BusinessUnitSession businessUnitSessionTransformUnit = null;
			while (enumerationTransformUnit.hasMoreElements()) {
				useTransformation = (UseTransformationUnit) enumerationTransformUnit.nextElement();
				businessUnitSessionTransformUnit = createTranformationUnitSession(useTransformation.getRef());
				compositeBusinessUnit.addBusinessUnitSession(businessUnitSessionTransformUnit);
				businessUnitsList.add(businessUnitSessionTransformUnit);
			}
		} catch (Throwable th) {
			// Catching Throwable turns any failure while building the units, runtime errors
			// included, into one DataSetException that names this dataset.
			throw new DataSetException(Messages.getString("TransformedVirtualDataSet.createTransformedVirtualDataSet",
					getName()), th);
		}
	}

	/**
	 * Returns the internal list itself, so additions or removals by a caller change this dataset's
	 * list.
	 */
	public List<BusinessUnitSession> getBusinessUnitSessionList() {
		return businessUnitsList;
	}

	private BusinessUnitSession createTranformationUnitSession(String reference) throws ManagerException {
		logger.debug(Messages.getString("TransformedVirtualDataSet.createTransformUnit", reference));
		BusinessUnitSession businessUnitSession = null;

		// Get transform unit definition
		DefineTransformationUnit transformationUnit = DataSetManager.getInstance().getTranformUnitsDefinition(reference);

		// Instantiate BusinessUnitSession implementation
		businessUnitSession = (BusinessUnitSession) ServiceLocator.instance().getService(transformationUnit.getBean());

		// set its parameters
		Map<String, String> parameters = createMapFromParameters(transformationUnit.getParameter());
		// plus the given DATASET_ID
		parameters.put(DATASET_ID, defineDataSet.getId());
		// The map now holds the configured parameters, and DATASET_ID overwrites any configured
		// entry of that name because it was put last.
		invokeSetParameters(businessUnitSession, parameters);

		return businessUnitSession;
	}

	@Override
	public QueryVO init(QueryVO query) throws Exception {

		try {
			// The composite gets the caller's query, and its result is what init returns. The
			// children below are initialised with copies of the original query, not the rewritten
			// one, so no child shares the object given to the composite.
			finalQueryVo = compositeBusinessUnit.initQuery(query);
			for (DataSet childDataSet : getChildDataSetNodesList()) {
				QueryVO copyQueryVo = new QueryVO(query);
				childDataSet.init(copyQueryVo);

			}

		} catch (BusinessStorageException e) {
			throw (e);
		} catch (BusinessTransformationException e) {
			throw (e);
		} catch (Throwable th) {
			throw new DataSetException(Messages.getString("DataSet.errorInitDataSet", getName()), th);
		}

		return finalQueryVo;
	}

	@Override
	public FeatureResponseVO getNextFeatureFromDataSet(Map map, FeatureResponseVO featureResponse) throws Exception {
		logger.debug("GetNext du dataset " + getName());
		try {
			// When the caller is still waiting, the composite is asked first, before any child is
			// read, with the definition stored under the "dataset" key of the shared map. If it
			// leaves the status WAITING, the loop below supplies input.
			if (featureResponse.getStatus() == Status.WAITING) {
				// With no child dataset this get(0) throws, and the outer Throwable catch reports
				// it as a DataSetException.
				logger.debug("Nom de la BU hors boucle" + getChildDataSetNodesList().get(0).getName());
				try {
					// pass the dataset definition to the transformation units
					map.put("dataset", defineDataSet);
					featureResponse = compositeBusinessUnit.getNextFeatureFromBusinessUnit(map, featureResponse);
				} catch (Exception e) {
					throw new DataSetException(e);
				}
			}
			if (featureResponse.getStatus() == Status.WAITING) {
				// Pull loop: the first child is read and an OK result is fed to the composite,
				// while a WAITING result makes the child be asked again. The loop ends on the
				// first status that is not WAITING. For example, child OK, composite WAITING,
				// child OK, composite OK returns the composite's response after two child reads.
				do {
					logger.debug("Nom de la BU " + getChildDataSetNodesList().get(0).getName());
					featureResponse = getChildDataSetNodesList().get(0).getNextFeatureFromDataSet(map, featureResponse);
					// Only the first child is read for features; any other children are
					// initialised but never asked here.
					if (featureResponse.getStatus() == Status.OK)
						try {
							// Exceptions from the composite are wrapped in a DataSetException
							// here, while those from the child call reach the outer catches as
							// they are.
							featureResponse = compositeBusinessUnit.getNextFeatureFromBusinessUnit(map, featureResponse);
						} catch (Exception e) {
							throw new DataSetException(e);
						}
				} while (featureResponse.getStatus() == Status.WAITING);
			}
		} catch (BusinessStorageException e) {
			throw e;
		} catch (BusinessTransformationException e) {
			throw (e);
		} catch (Throwable th) {
			throw new DataSetException(Messages.getString("DataSet.errorGetNext", getName()), th);
		}
		return featureResponse;
	}

	@Override
	public SubsettedFeatureCollectionMetadataVO getSubsettedFeaturesCollectionMetadatas(
			SubsettedFeatureCollectionMetadataVO subsettedFeatureCollectionMetadataVO) throws Exception {
		logger.debug("GetDataSetFeaturesCollectionMetadatas du dataset " + getName());
		SubsettedFeatureCollectionMetadataVO finalsubsettedFeatureCollectionMetadata = null;
		try {

			// The caller's argument is overwritten: the first child is asked with null, its result
			// is what the composite transforms, and the name is then set to this dataset's own.
			subsettedFeatureCollectionMetadataVO = getChildDataSetNodesList().get(0)
					.getSubsettedFeaturesCollectionMetadatas(null);
			finalsubsettedFeatureCollectionMetadata = compositeBusinessUnit
					.getSubsettedFeaturesCollectionMetadatas(subsettedFeatureCollectionMetadataVO);
			finalsubsettedFeatureCollectionMetadata.setDataSetName(this.getName());

		} catch (BusinessStorageException e) {
			throw (e);
		} catch (BusinessTransformationException e) {
			throw (e);
		} catch (Throwable th) {
			throw new DataSetException(Messages.getString("DataSet.errorGetSubsettedMetadatas", getName()), th);
		}
		return finalsubsettedFeatureCollectionMetadata;
	}

	@Override
	public DataSetFeatureCollectionMetadataVO getDataSetFeaturesCollectionMetadatas(
			DataSetFeatureCollectionMetadataVO dataSetFeatureCollectionMetadataVO) throws Exception {
		logger.debug("GetDataSetFeaturesCollectionMetadatas du dataset " + getName());
		DataSetFeatureCollectionMetadataVO finalDataSetFeatureCollectionMetadata = null;
		try {

			// Same pattern as the subsetted metadata: the argument is ignored, and the first
			// child's metadata goes through the composite and is renamed to this dataset.
			dataSetFeatureCollectionMetadataVO = getChildDataSetNodesList().get(0)
					.getDataSetFeaturesCollectionMetadatas(null);
			logger.debug("dataSetFeatureCollectionMetadataVO " + getChildDataSetNodesList().get(0).getId());
			logger.debug("dataSetFeatureCollectionMetadataVO number" + dataSetFeatureCollectionMetadataVO.getNumberOfFeatures());
			finalDataSetFeatureCollectionMetadata = compositeBusinessUnit
					.getDataSetFeaturesCollectionMetadatas(dataSetFeatureCollectionMetadataVO);
			finalDataSetFeatureCollectionMetadata.setDataSetName(this.getName());

		} catch (BusinessStorageException e) {
			throw (e);
		} catch (BusinessTransformationException e) {
			throw (e);
		} catch (Throwable th) {
			throw new DataSetException(Messages.getString("DataSet.errorgetDataSetMetadatas", getName()), th);
		}
		return finalDataSetFeatureCollectionMetadata;
	}

	@Override
	public void reload(boolean firstLaunch) {
		logger.debug("GetDataSetFeaturesCollectionMetadatas du dataset " + getName());
		// Only the transformation units are reloaded; this call does not reload child datasets.
		compositeBusinessUnit.reload(firstLaunch);
	}

	/**
	 * Call the "parametersSetter" method of the given BusinessUnitSession if it exists.
	 * 
	 * @param businessUnitSession
	 * @param parameters
	 */
	private void invokeSetParameters(BusinessUnitSession businessUnitSession, Map<String, String> parameters) {
		String parametersSetter = null;
		try {
			// The setter name comes from the "ParametersSetter" config property, and getMethod
			// finds it only as a public method of the unit's class with a single Map parameter.
			parametersSetter = DataSetManager.getInstance().getConfigProperty("ParametersSetter");
			Method setParams = businessUnitSession.getClass().getMethod(parametersSetter, Map.class);
			setParams.invoke(businessUnitSession, parameters);
			logger.debug("Ajout de " + parameters.size() + " parametres a la business unit : " + parameters.keySet());
		} catch (NoSuchMethodException e) {
			// A missing setter is accepted, and the unit is used without parameters.
			logger.debug("Business unit sans parametres.");
		} catch (Exception e) {
			// Other failures, such as the setter itself throwing, are logged and swallowed, so the
			// unit is still added to the dataset.
			logger.error(Messages.getString("DataSet.methodInvocationError", parametersSetter), e);
		}
	}

	/**
	 * Create a map parameter using Parameter table.
	 * 
	 * @param parametersTable
	 *            the parameters table
	 * @return the map parameter
	 */
	private Map<String, String> createMapFromParameters(Parameter[] parametersTable) {
		Map<String, String> mapParameter = new HashMap<String, String>();
		// A duplicate name keeps the last content, and an empty array gives an empty map.
		for (Parameter parameter : parametersTable) {
			mapParameter.put(parameter.getName(), parameter.getContent());
		}
		return mapParameter;
	}
}
