/*
 * Loads oceanotron.properties when the single instance is made, and reads datasets.xml only on the
 * first lookup of a transformation unit or dataset. readDefinitions turns the XML into unit
 * definitions keyed by id and a tree of dataset definitions; getDataSet then builds a DataSet for
 * every definition, nested ones included, into one map by id. Both lookups synchronize on the
 * instance, and null fields mark what is not yet read or built.
 */
package fr.lorlerex.oceanotron.manager;

import fr.lorlerex.oceanotron.dataset.DefineDataSet;
import fr.lorlerex.oceanotron.dataset.DefineTransformationUnit;
import fr.lorlerex.oceanotron.dataset.Parameter;
import fr.lorlerex.oceanotron.dataset.UseTransformationUnit;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Holds the settings of oceanotron.properties and the datasets that the deployment defines in
 * datasets.xml, both read from the classpath. The datasets are built once, on first use.
 */
public class DataSetManager {

	private static Log logger = LogFactory.getLog(DataSetManager.class);

	private static final String CONFIG_FILE = "oceanotron.properties"; //$NON-NLS-1$
	private static final String DATASETS_FILE = "datasets.xml"; //$NON-NLS-1$
	private static final String STORAGE_DATASET = "storageDataSet"; //$NON-NLS-1$
	private static final String TRANSFORMED_DATASET = "transformedVirtualDataSet"; //$NON-NLS-1$

	private static DataSetManager instance = null;

	private final Properties config = new Properties();
	/**
	 * Null until readDefinitions finishes; it is set after dataSetDefinitions, so whenever it is
	 * non-null both are.
	 */
	private Map<String, DefineTransformationUnit> transformationUnits = null;
	private List<DefineDataSet> dataSetDefinitions = null;
	/**
	 * getDataSet fills a local map and assigns it only at the end, so an unknown type leaves this
	 * null and the next call builds everything again.
	 */
	private Map<String, DataSet> dataSets = null;

	private DataSetManager() {
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(CONFIG_FILE)) {
			if (in == null) {
				// Unchecked, so the IOException handler lets it through; getInstance then keeps no
				// instance and the next call tries again.
				throw new ManagerException(CONFIG_FILE + " is not on the classpath");
			}
			config.load(in);
		} catch (IOException e) {
			throw new ManagerException(CONFIG_FILE, e);
		}
	}

	/**
	 * @return the only manager
	 */
	public static synchronized DataSetManager getInstance() {
		if (instance == null) {
			instance = new DataSetManager();
		}
		return instance;
	}

	/**
	 * @param key a setting of oceanotron.properties
	 * @return its value
	 * @throws ManagerException
	 *             when the settings lack the key
	 */
	public String getConfigProperty(String key) {
		String value = config.getProperty(key);
		// Only an absent key throws; a key present with any value, even none, returns it.
		if (value == null) {
			throw new ManagerException("Missing setting " + key + " in " + CONFIG_FILE);
		}
		return value;
	}

	/**
	 * @param id the id of a define-transformation-unit
	 * @return its definition
	 * @throws ManagerException
	 *             for an unknown id
	 */
	public synchronized DefineTransformationUnit getTranformUnitsDefinition(String id) {
		readDefinitions();
		DefineTransformationUnit definition = transformationUnits.get(id);
		if (definition == null) {
			throw new ManagerException("Unknown transformation unit " + id);
		}
		return definition;
	}

	/**
	 * @param id the id of a define-dataset, outermost or nested
	 * @return the dataset, built on the first call
	 * @throws ManagerException
	 *             for an unknown id
	 */
	public synchronized DataSet getDataSet(String id) {
		if (dataSets == null) {
			readDefinitions();
			Map<String, DataSet> built = new HashMap<String, DataSet>();
			for (DefineDataSet define : dataSetDefinitions) {
				// Only top-level definitions are walked here; build recurses and registers each
				// nested one under its own id, so nested ids are found directly.
				build(define, define.getId(), built);
			}
			dataSets = built;
		}
		DataSet dataSet = dataSets.get(id);
		if (dataSet == null) {
			throw new ManagerException("Unknown dataset " + id);
		}
		return dataSet;
	}

	private DataSet build(DefineDataSet define, String rootId, Map<String, DataSet> built) {
		DataSet dataSet;
		// A storage dataset's nested define-datasets are never visited, so they are neither built
		// nor found.
		if (STORAGE_DATASET.equals(define.getType())) {
			dataSet = new StorageDataSet(define);
		} else if (TRANSFORMED_DATASET.equals(define.getType())) {
			// rootId stays the outermost id at every depth: for a transformed A holding a storage
			// B, build(B, "A") registers B, then A is registered, giving a map of both.
			TransformedVirtualDataSet transformed = new TransformedVirtualDataSet(define, rootId);
			for (DefineDataSet child : define.getDefineDataSet()) {
				transformed.appendChildDataSetNode(build(child, rootId, built));
			}
			dataSet = transformed;
		} else {
			throw new ManagerException("Unknown type " + define.getType() + " of dataset " + define.getId());
		}
		logger.debug("Dataset " + define.getId() + " built");
		// A repeated id overwrites the earlier entry; a child is put before its parent.
		built.put(define.getId(), dataSet);
		return dataSet;
	}

	private void readDefinitions() {
		if (transformationUnits != null) {
			return;
		}
		Element root;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(DATASETS_FILE)) {
			if (in == null) {
				throw new ManagerException(DATASETS_FILE + " is not on the classpath");
			}
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} catch (ManagerException e) {
			throw e;
		} catch (Exception e) {
			throw new ManagerException(DATASETS_FILE, e);
		}
		Map<String, DefineTransformationUnit> units = new HashMap<String, DefineTransformationUnit>();
		List<DefineDataSet> definitions = new ArrayList<DefineDataSet>();
		for (Element element : children(root)) {
			if ("define-transformation-unit".equals(element.getTagName())) {
				DefineTransformationUnit unit = new DefineTransformationUnit();
				unit.setId(element.getAttribute("id"));
				unit.setBean(element.getAttribute("bean"));
				// Every child element is taken as a parameter whatever its tag; a repeated unit id
				// keeps the last definition.
				for (Element parameterElement : children(element)) {
					Parameter parameter = new Parameter();
					parameter.setName(parameterElement.getAttribute("name"));
					parameter.setContent(parameterElement.getTextContent().trim());
					unit.addParameter(parameter);
				}
				units.put(unit.getId(), unit);
			} else if ("define-dataset".equals(element.getTagName())) {
				definitions.add(readDataSet(element));
			}
		}
		dataSetDefinitions = definitions;
		transformationUnits = units;
	}

	private DefineDataSet readDataSet(Element element) {
		DefineDataSet define = new DefineDataSet();
		define.setId(element.getAttribute("id"));
		define.setName(element.getAttribute("name"));
		define.setType(element.getAttribute("type"));
		define.setBean(element.getAttribute("bean"));
		for (Element child : children(element)) {
			// References keep file order and are not checked against the unit ids here.
			if ("use-transformation-unit".equals(child.getTagName())) {
				UseTransformationUnit use = new UseTransformationUnit();
				use.setRef(child.getAttribute("ref"));
				define.addUseTransformationUnit(use);
			} else if ("define-dataset".equals(child.getTagName())) {
				define.addDefineDataSet(readDataSet(child));
			}
		}
		return define;
	}

	private static List<Element> children(Element element) {
		List<Element> elements = new ArrayList<Element>();
		// Direct children only, in document order, skipping text, whitespace and comment nodes.
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				elements.add((Element) node);
			}
		}
		return elements;
	}
}
