package fr.lorlerex.oceanotron.business;

import fr.lorlerex.oceanotron.business.commons.BusinessUnitSession;
import fr.lorlerex.oceanotron.valueObject.metadata.DataSetFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.metadata.SubsettedFeatureCollectionMetadataVO;
import fr.lorlerex.oceanotron.valueObject.ocsml.FeatureResponseVO;
import fr.lorlerex.oceanotron.valueObject.query.QueryVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A chain of business units seen as one: each operation hands its argument to the first unit,
 * each next unit gets the result of the one before, and the last result is returned. With no
 * unit, the argument is returned as it came.
 */
public class CompositeBusinessUnitSession implements BusinessUnitSession {

    private static final long serialVersionUID = 1L;

    private List<BusinessUnitSession> businessUnitSessions = new ArrayList<BusinessUnitSession>();

    /**
     * Appends a unit at the end of the chain.
     * 
     * @param businessUnitSession the unit
     */
    public void addBusinessUnitSession(BusinessUnitSession businessUnitSession) {
        businessUnitSessions.add(businessUnitSession);
    }

    @Override
    public QueryVO initQuery(QueryVO simpleQuery) throws Exception {
        QueryVO result = simpleQuery;
        for (BusinessUnitSession session : businessUnitSessions) {
            result = session.initQuery(result);
        }
        return result;
    }

    @Override
    public DataSetFeatureCollectionMetadataVO getDataSetFeaturesCollectionMetadatas(
        DataSetFeatureCollectionMetadataVO dataSetFeaturesMetadatasVO) throws Exception {
        DataSetFeatureCollectionMetadataVO result = dataSetFeaturesMetadatasVO;
        for (BusinessUnitSession session : businessUnitSessions) {
            result = session.getDataSetFeaturesCollectionMetadatas(result);
        }
        return result;
    }

    @Override
    public SubsettedFeatureCollectionMetadataVO getSubsettedFeaturesCollectionMetadatas(
        SubsettedFeatureCollectionMetadataVO subsettedFeaturesMetadatasVO) throws Exception {
        SubsettedFeatureCollectionMetadataVO result = subsettedFeaturesMetadatasVO;
        for (BusinessUnitSession session : businessUnitSessions) {
            result = session.getSubsettedFeaturesCollectionMetadatas(result);
        }
        return result;
    }

    @Override
    public FeatureResponseVO getNextFeatureFromBusinessUnit(Map parameters, FeatureResponseVO featureResponseVO)
        throws Exception {
        FeatureResponseVO result = featureResponseVO;
        for (BusinessUnitSession session : businessUnitSessions) {
            result = session.getNextFeatureFromBusinessUnit(parameters, result);
        }
        return result;
    }

    /**
     * Reloads every unit of the chain.
     */
    @Override
    public void reload(boolean reloadChilds) {
        for (BusinessUnitSession session : businessUnitSessions) {
            session.reload(reloadChilds);
        }
    }
}
