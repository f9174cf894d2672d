/*
 * Serves a fixed list of stations, one per call, until END. Initialising a query checks each
 * requested id against the list, then stores the query and rewinds the cursor. The subsetted count
 * reads the longitude criteria of that stored query, so it follows the last successful init.
 * Reload also rewinds the cursor.
 */
package fr.lorlerex.oceanotron.units;

import fr.lorlerex.oceanotron.business.storageBusiness.AbstractStorageUnitSession;
import fr.lorlerex.oceanotron.business.storageBusiness.BusinessStorageException;
import fr.lorlerex.oceanotron.util.SpatioTemporalCriteriaParser;
import fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.FeatureResponseVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.Status;
import fr.lorlerex.oceanotron.valueObject.query.QueryVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Test storage unit: streams the stations given as "id,longitude,latitude" lines. */
public class StationsStorageUnit extends AbstractStorageUnitSession {

    private static final long serialVersionUID = 1L;

    /**
     * setStations appends, so calling it twice concatenates the lists and repeats ids.
     */
    private final List<StationFeature> stations = new ArrayList<>();
    private int next;
    public QueryVO receivedQuery = new QueryVO();
    public int reloads;

    public void setStations(List<String> lines) {
        lines.forEach(line -> stations.add(new StationFeature(line)));
    }

    @Override
    protected QueryVO handleInitQuery(QueryVO query) throws Exception {
        // Fails on the first unknown id before the query is stored or the cursor moved, so a
        // rejected query leaves the earlier state in place.
        for (String id : query.getIdCriteria()) {
            if (stations.stream().noneMatch(station -> station.id.equals(id))) {
                throw new BusinessStorageException("Unknown station " + id);
            }
        }
        receivedQuery = query;
        next = 0;
        return query;
    }

    @Override
    protected FeatureResponseVO handleGetNextFeatureFromBusinessUnit(Map parameters, FeatureResponseVO feature) {
        // With three stations, calls return indexes 0, 1 and 2, then END on every later call until
        // init or reload sets next back to 0.
        return next < stations.size() ? new FeatureResponseVO(Status.OK, stations.get(next++))
                : new FeatureResponseVO(Status.END, null);
    }

    @Override
    protected DataSetFeatureCollectionMetadataVO handleGetDataSetFeaturesCollectionMetadatas(
        DataSetFeatureCollectionMetadataVO metadata) {
        DataSetFeatureCollectionMetadataVO result = new DataSetFeatureCollectionMetadataVO();
        // Counts every station, ignoring both the query and the given metadata.
        result.setNumberOfFeatures(stations.size());
        return result;
    }

    /** Counts the stations inside the longitude box of the query. */
    @Override
    protected SubsettedFeatureCollectionMetadataVO handleGetSubsettedFeaturesCollectionMetadatas(
        SubsettedFeatureCollectionMetadataVO metadata) {
        SpatioTemporalCriteriaParser box = new SpatioTemporalCriteriaParser(receivedQuery.getSpatiotemporalCriteria());
        SubsettedFeatureCollectionMetadataVO result = new SubsettedFeatureCollectionMetadataVO();
        // Only longitude is tested. With stations at -10, 0 and 20 and a box -10 <= lon < 10, the
        // count is 2.
        result.setNumberOfFeatures((int) stations.stream().filter(station -> box.evaluate(station.longitude)).count());
        return result;
    }

    @Override
    public void reload(boolean reloadChilds) {
        reloads++;
        next = 0;
    }
}
