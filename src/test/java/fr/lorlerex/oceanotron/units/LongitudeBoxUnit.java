/*
 * Test transformation unit for the stationsBox dataset. Its parameters arrive through
 * setParameters, and box() rebuilds the two longitude criteria from them on every use, so a change
 * to parameters takes effect at once. Only OK responses are filtered through the box; metadata
 * pass through unchanged, and reload only counts calls.
 */
package fr.lorlerex.oceanotron.units;

import fr.lorlerex.oceanotron.business.transformationBusiness.StatelessTranformationUnitSessionImpl;
import fr.lorlerex.oceanotron.util.SpatioTemporalCriteriaParser;
import fr.lorlerex.oceanotron.valueObject.csml.AbstractFeature;
import fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.FeatureResponseVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.Status;
import fr.lorlerex.oceanotron.valueObject.query.CriteriaSetVO;
import fr.lorlerex.oceanotron.valueObject.query.Operator;
import fr.lorlerex.oceanotron.valueObject.query.QueryVO;

import java.util.List;
import java.util.Map;

/**
 * Test stateless unit: adds its box (parameters west and east) to the query and answers WAITING
 * for a station outside it.
 */
public class LongitudeBoxUnit extends StatelessTranformationUnitSessionImpl {

    private static final long serialVersionUID = 1L;

    /**
     * Public so tests can read and replace it: west and east as decimal text, plus DATASET_ID.
     */
    public Map<String, String> parameters;
    /**
     * Counts reload calls; DataSetModelExtractorTest compares it before and after building
     * extractors.
     */
    public int reloads;

    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    /**
     * With west 170 and east -170 this gives longitude >= 170 and longitude <= -170, leaving the
     * evaluation to SpatioTemporalCriteriaParser. A missing or non-numeric value makes
     * Double.valueOf throw here.
     */
    private List<CriteriaSetVO> box() {
        return List.of(new CriteriaSetVO("longitude", Operator.GREATER_EQUAL, Double.valueOf(parameters.get("west"))),
            new CriteriaSetVO("longitude", Operator.LESS_EQUAL, Double.valueOf(parameters.get("east"))));
    }

    @Override
    protected QueryVO handleInitQuery(QueryVO query) {
        // Copies first, so the caller's query, which the child also receives, keeps only its own
        // criteria.
        QueryVO boxed = new QueryVO(query);
        boxed.getSpatiotemporalCriteria().addAll(box());
        return boxed;
    }

    @Override
    public FeatureResponseVO getNextFeatureFromBusinessUnit(Map parameters, FeatureResponseVO response) throws Exception {
        // Only an OK response carries a feature to test; WAITING and END are returned as they
        // came.
        return response.getStatus() == Status.OK ? getNextFeatureFromBusinessUnit(parameters, response.getFeature()) : response;
    }

    @Override
    protected FeatureResponseVO handleGetNextFeatureFromBusinessUnit(Map parameters, AbstractFeature feature) {
        // Assumes every feature from the child is a StationFeature. In the test data S2, at
        // longitude 0, fails this test.
        boolean inside = new SpatioTemporalCriteriaParser(box()).evaluate(((StationFeature) feature).longitude);
        return inside ? new FeatureResponseVO(Status.OK, feature) : new FeatureResponseVO(Status.WAITING, null);
    }

    @Override
    protected DataSetFeatureCollectionMetadataVO handleGetDataSetFeaturesCollectionMetadatas(
        DataSetFeatureCollectionMetadataVO metadata) {
        // Returns the metadata unchanged, so the feature counts are the child's.
        return metadata;
    }

    @Override
    protected SubsettedFeatureCollectionMetadataVO handleGetSubsettedFeaturesCollectionMetadatas(
        SubsettedFeatureCollectionMetadataVO metadata) {
        return metadata;
    }

    @Override
    public void reload(boolean reloadChilds) {
        reloads++;
    }
}
