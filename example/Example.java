/*
 * Runs the library end to end on the stationsBox dataset. StationsFileStorage reads a classpath
 * CSV into Station objects and hands back one per call, then END. BoxUnit passes on only the OK
 * responses whose station longitude its box accepts and turns the others into WAITING with no
 * feature. main looks the dataset up through DataSetManager and calls init with a longitude query
 * before pulling any response, since init resets the storage cursor and builds the box.
 */
import fr.lorlerex.oceanotron.business.storageBusiness.AbstractStorageUnitSession;
import fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSessionImpl;
import fr.lorlerex.oceanotron.log.UsageLogger;
import fr.lorlerex.oceanotron.manager.DataSet;
import fr.lorlerex.oceanotron.manager.DataSetManager;
import fr.lorlerex.oceanotron.manager.SessionManager;
import fr.lorlerex.oceanotron.manager.dataset.DataSetModelExtractor;
import fr.lorlerex.oceanotron.manager.dataset.DataSetModelManager;
import fr.lorlerex.oceanotron.util.LonLatPositionConverter;
import fr.lorlerex.oceanotron.util.SpatioTemporalCriteriaParser;
import fr.lorlerex.oceanotron.valueObject.csml.AbstractFeature;
import fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.FeatureResponseVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.Status;
import fr.lorlerex.oceanotron.valueObject.query.CriteriaSetVO;
import fr.lorlerex.oceanotron.valueObject.query.Operator;
import fr.lorlerex.oceanotron.valueObject.query.QueryVO;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The library used as a caller would: the dataset "stationsBox" of datasets.xml serves the
 * stations of stations.csv through a unit that keeps those inside the query's longitude box.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        DataSetModelManager model = new DataSetModelExtractor(new SessionManager(), "stationsBox", "Point", true).getDataSetManager();
        DataSetFeatureCollectionMetadataVO metadata = new SessionManager().getDataSetFeaturesCollectionMetadatas("stationsBox");
        System.out.println("Model " + model.getClass().getSimpleName() + ": dataset " + model.getDataSetId() + ", type "
            + model.getDataSetType() + ", empty " + model.isEmpty());
        System.out.println("Metadata: " + metadata.getDataSetName() + ", " + metadata.getNumberOfFeatures() + " features");

        QueryVO query = new QueryVO();
        // BoxUnit moves these two bounds apart by its margin: with a margin of 5, 170 becomes 165
        // and -170 becomes -165 before convertTo180.
        query.getSpatiotemporalCriteria().add(new CriteriaSetVO("longitude", Operator.GREATER_EQUAL, 170d));
        query.getSpatiotemporalCriteria().add(new CriteriaSetVO("longitude", Operator.LESS_EQUAL, -170d));
        DataSet dataSet = DataSetManager.getInstance().getDataSet("stationsBox");
        // Must come before the first next call: it sets StationsFileStorage's cursor back to 0 and
        // replaces BoxUnit's box, which until then holds no criteria.
        dataSet.init(query);
        System.out.println("Stations in the box longitude >= 170, <= -170, widened by the margin of datasets.xml:");
        FeatureResponseVO response;
        // Each call passes a fresh empty map and a WAITING response; the loop ends at the first
        // response whose status is not OK, such as END once the stations run out.
        while ((response = dataSet.getNextFeatureFromDataSet(new HashMap<>(), new FeatureResponseVO(Status.WAITING, null)))
            .getStatus() == Status.OK) {
            System.out.println("  " + response.getFeature());
        }

        UsageLogger usage = new UsageLogger();
        usage.setDataset("stationsBox");
        usage.setQueryVO(query);
        System.out.println("Usage log: " + usage.log());
    }

    /** A station of the data file. */
    public static class Station extends AbstractFeature {
        /**
         * Columns of one line; toString reads columns 0 to 3, so a shorter line throws
         * ArrayIndexOutOfBoundsException there, and split drops trailing empty columns, so
         * "a,1,2," has only three.
         */
        final String[] fields;

        Station(String line) {
            fields = line.split(",");
        }

        double longitude() {
            // Parsed on each call, so a non-numeric column 1 throws NumberFormatException when
            // BoxUnit reaches that station, not at load time.
            return Double.parseDouble(fields[1]);
        }

        @Override
        public String toString() {
            return fields[0] + " lon " + fields[1] + " lat " + fields[2] + " at " + fields[3];
        }
    }

    /** Storage unit: streams the stations of a classpath CSV file, read again on reload. */
    public static class StationsFileStorage extends AbstractStorageUnitSession {
        private String file;
        private List<Station> stations = new ArrayList<>();
        private int next;

        public void setFile(String file) {
            this.file = file;
            // Loads at once, so the stations and their count are ready as soon as the file is set.
            reload(false);
        }

        @Override
        public void reload(boolean reloadChilds) {
            stations = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getClassLoader().getResourceAsStream(file)))) {
                // Only lines starting with # are skipped; every other line becomes a Station.
                in.lines().filter(line -> !line.startsWith("#")).forEach(line -> stations.add(new Station(line)));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(file, e);
            }
        }

        @Override
        protected QueryVO handleInitQuery(QueryVO query) {
            // Runs at each init, so every query streams the list again from its first station.
            next = 0;
            return query;
        }

        @Override
        protected FeatureResponseVO handleGetNextFeatureFromBusinessUnit(Map parameters, FeatureResponseVO previous) {
            // The previous response is ignored; with three stations the calls give OK for indexes
            // 0, 1 and 2, then END on every later call until the next init.
            return next < stations.size() ? new FeatureResponseVO(Status.OK, stations.get(next++)) : new FeatureResponseVO(Status.END, null);
        }

        @Override
        protected DataSetFeatureCollectionMetadataVO handleGetDataSetFeaturesCollectionMetadatas(DataSetFeatureCollectionMetadataVO ignored) {
            // The caller's argument is ignored: the fresh object carries only the count of the
            // list as last loaded.
            DataSetFeatureCollectionMetadataVO metadata = new DataSetFeatureCollectionMetadataVO();
            metadata.setNumberOfFeatures(stations.size());
            return metadata;
        }
    }

    /** Transformation unit: keeps the stations inside the query's longitude box, widened by the parameter margin. */
    public static class BoxUnit extends StatelessTranformationUnitSessionImpl {
        private double margin;
        private SpatioTemporalCriteriaParser box = new SpatioTemporalCriteriaParser(List.of());

        public void setParameters(Map<String, String> parameters) {
            // A missing margin entry gives parseDouble a null, which throws NullPointerException;
            // a non-numeric one throws NumberFormatException.
            margin = Double.parseDouble(parameters.get("margin"));
        }

        private CriteriaSetVO widen(CriteriaSetVO bound, double by) {
            // Keeps the bound's name and operator and moves only its value, which must be a
            // Double.
            return new CriteriaSetVO(bound.getCriteriaName(), bound.getOperator(), LonLatPositionConverter.convertTo180((Double) bound.getValue() + by));
        }

        @Override
        protected QueryVO handleInitQuery(QueryVO query) {
            // Only when both a west and an east bound are found is the box rebuilt from those two
            // alone, west moved by -margin and east by +margin, dropping any other criterion;
            // otherwise the query's criteria are kept unwidened. The query goes on unchanged.
            box = new SpatioTemporalCriteriaParser(query.getSpatiotemporalCriteria());
            if (box.getWestCriteria() != null && box.getEastCriteria() != null) {
                box = new SpatioTemporalCriteriaParser(List.of(widen(box.getWestCriteria(), -margin), widen(box.getEastCriteria(), margin)));
            }
            return query;
        }

        @Override
        public FeatureResponseVO getNextFeatureFromBusinessUnit(Map parameters, FeatureResponseVO response) throws Exception {
            // Only OK responses reach the feature handler; WAITING and END pass through untouched,
            // so the storage unit's END reaches the caller.
            return response.getStatus() == Status.OK ? getNextFeatureFromBusinessUnit(parameters, response.getFeature()) : response;
        }

        @Override
        protected FeatureResponseVO handleGetNextFeatureFromBusinessUnit(Map parameters, AbstractFeature feature) {
            // The feature must be a Station or the cast throws ClassCastException; a station
            // outside the box becomes WAITING with no feature.
            return box.evaluate(((Station) feature).longitude()) ? new FeatureResponseVO(Status.OK, feature) : new FeatureResponseVO(Status.WAITING, null);
        }

        @Override
        protected DataSetFeatureCollectionMetadataVO handleGetDataSetFeaturesCollectionMetadatas(DataSetFeatureCollectionMetadataVO metadata) {
            return metadata;
        }

        /**
         * Nothing to reload: the margin comes from setParameters and the box from each init.
         */
        @Override
        public void reload(boolean reloadChilds) {
        }
    }
}
