/*
 * Chooses and builds the DataSetModelManager for a dataset type. It turns the type name into a
 * class name in this package and calls that class's four-argument constructor by reflection, and
 * the result is kept for getDataSetManager.
 */
package fr.lorlerex.oceanotron.manager.dataset;

import fr.lorlerex.oceanotron.manager.SessionManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DataSetModelExtractor {

	/**
	 * The logger.
	 */
	private static Log logger = LogFactory.getLog(DataSetModelExtractor.class);
	private SessionManager sessionManager = null;
	private DataSetModelManager dataSetManager = null;

	public DataSetModelManager getDataSetManager() {
		return dataSetManager;
	}

	public enum Type {
		DDS, DAS
	}

	public DataSetModelExtractor(SessionManager sessionManager, String dataSetName, String dataSetType, boolean firstLaunch)
			throws SecurityException, IllegalArgumentException, ClassNotFoundException, NoSuchMethodException, InstantiationException,
			IllegalAccessException, InvocationTargetException {
		// Set first because getDataSetModelManager passes this field on to the manager's
		// constructor.
		this.sessionManager = sessionManager;
		this.dataSetManager = getDataSetModelManager(dataSetName, dataSetType, firstLaunch);

	}

	private DataSetModelManager getDataSetModelManager(String dataSetName, String dataSetType, boolean firstLaunch)
			throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException,
			IllegalAccessException, InvocationTargetException {
		// capitalize the type to build the manager class name, e.g. "profile" -> ProfileDataSetModelManager
		String className = dataSetType.replaceFirst(".", (dataSetType.charAt(0) + "").toUpperCase());
		Class dataSetClass = Class.forName(getClass().getPackage().getName() + "." + className
				+ "DataSetModelManager");
		// getDeclaredConstructor finds the package-private constructors of the concrete managers,
		// which getConstructor would not.
		Constructor constructor = dataSetClass.getDeclaredConstructor(SessionManager.class, String.class, String.class, boolean.class);
		constructor.setAccessible(true);

		// The type passed on is the enum constant name. For example, "pointSeries" loads
		// PointSeriesDataSetModelManager and passes "time_series". A type with no matching label
		// gives null and fails here, after the class was already found.
		return (DataSetModelManager) constructor.newInstance(sessionManager, dataSetName, DataSetType
				.valueOfLabelIgnoreCase(dataSetType).toString(), firstLaunch);
	}

}
