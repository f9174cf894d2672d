/*
 * Numbers each station passing through this transformation step, starting from the integer in its
 * "first" parameter. Initialising a query resets the counter, and each OK response stamps the next
 * number on its station.
 */
package fr.lorlerex.oceanotron.units;

import fr.lorlerex.oceanotron.business.transformationBusiness.StatefulTransformationUnitSessionImpl;
import fr.lorlerex.oceanotron.valueObject.csml.AbstractFeature;
import fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.FeatureResponseVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.Status;
import fr.lorlerex.oceanotron.valueObject.query.QueryVO;

import java.util.Map;

/** Test stateful unit: ranks the stations it sees, from the parameter first on. */
public class RankUnit extends StatefulTransformationUnitSessionImpl {

    private static final long serialVersionUID = 1L;

    public Map<String, String> parameters;
    private int rank;
    public int reloads;

    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    @Override
    protected QueryVO handleInitQuery(QueryVO query) {
        // With "first" = "5", the counter becomes 4, so the pre-increment gives the first station
        // 5 and the next one 6. setParameters must have supplied an integer under "first" before
        // this runs.
        rank = Integer.parseInt(parameters.get("first")) - 1;
        return query;
    }

    @Override
    public FeatureResponseVO getNextFeatureFromBusinessUnit(Map parameters, FeatureResponseVO response) throws Exception {
        // Only an OK response carries a station to number; END and other statuses return
        // unchanged, so the counter stops with the stream.
        return response.getStatus() == Status.OK ? getNextFeatureFromBusinessUnit(parameters, response.getFeature()) : response;
    }

    /**
     * Every feature reaching this handler must be a StationFeature, or the cast fails.
     */
    @Override
    protected FeatureResponseVO handleGetNextFeatureFromBusinessUnit(Map parameters, AbstractFeature feature) {
        ((StationFeature) feature).rank = ++rank;
        return new FeatureResponseVO(Status.OK, feature);
    }

    @Override
    protected DataSetFeatureCollectionMetadataVO handleGetDataSetFeaturesCollectionMetadatas(
        DataSetFeatureCollectionMetadataVO metadata) {
        return metadata;
    }

    @Override
    protected SubsettedFeatureCollectionMetadataVO handleGetSubsettedFeaturesCollectionMetadatas(
        SubsettedFeatureCollectionMetadataVO metadata) {
        return metadata;
    }

    @Override
    public void reload(boolean reloadChilds) {
        // Only counts calls; the counter is not reset here.
        reloads++;
    }
}
