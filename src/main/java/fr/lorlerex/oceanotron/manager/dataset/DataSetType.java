/*
 * Lists the dataset types with display labels that can differ from the constant names, such as
 * time_series labelled PointSeries, and converts between names and labels.
 */
package fr.lorlerex.oceanotron.manager.dataset;

import java.util.ArrayList;
import java.util.List;

public enum DataSetType {
	profile("Profile"), trajectory("Trajectory"), point("Point"), time_series("PointSeries");
	private String label;

	private DataSetType(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Matches the label exactly and returns null when nothing matches; a null label throws.
	 */
	public static DataSetType valueOfLabel(String label) {
		for (DataSetType value : values()) {
			if (label.equals(value.getLabel())) {
				return value;
			}
		}
		return null;
	}

	public static DataSetType valueOfLabelIgnoreCase(String label) {
		for (DataSetType value : values()) {
			if (label.equalsIgnoreCase(value.getLabel())) {
				return value;
			}
		}
		return null;
	}

	/**
	 * These constants do not override toString, so this list gives names, while labelsList gives
	 * labels.
	 */
	public static List<String> valuesList() {
		List<String> values = new ArrayList<String>();
		for (DataSetType value : values()) {
			values.add(value.toString());
		}
		return values;
	}

	public static List<String> labelsList() {
		List<String> labels = new ArrayList<String>();
		for (DataSetType value : DataSetType.values()) {
			labels.add(value.getLabel());
		}
		return labels;
	}
}
