/*
 * Builds one greenDAO session over a single Database. The constructor takes a shared map of
 * DaoConfig objects keyed by DAO class and clones each entry. It sets up the clone's identity
 * scope, wraps it in a typed DAO bound back to this session, and registers that DAO under its
 * entity class. Callers then reach tables through the typed getters or through the entity-class
 * lookups that AbstractDaoSession offers once registerDao has run. The cloned configs are the
 * state the session shares with its DAOs, so clear() empties the caches every DAO here reads from.
 * Adding a table means keeping five places in step: the config field, the DAO field, the clone
 * block, the construction line and the registration, plus a getter.
 */
package com.uc56.ucexpress.dao;

import com.uc56.ucexpress.beans.dao.BillPushRecord;
import com.uc56.ucexpress.beans.dao.BmsDistribution;
import com.uc56.ucexpress.beans.dao.CodeRecord;
import com.uc56.ucexpress.beans.dao.CrtProblem;
import com.uc56.ucexpress.beans.dao.CrtSign;
import com.uc56.ucexpress.beans.dao.CrtSignOffLine;
import com.uc56.ucexpress.beans.dao.CurrentQArea;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.dao.EleScanBase;
import com.uc56.ucexpress.beans.dao.MonthPrinted;
import com.uc56.ucexpress.beans.dao.NoOrderOpenOffLine;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.beans.dao.QCollectArea;
import com.uc56.ucexpress.beans.dao.QExtraFee;
import com.uc56.ucexpress.beans.dao.QOrg;
import com.uc56.ucexpress.beans.dao.QSysType;
import com.uc56.ucexpress.beans.dao.ScanBase;
import com.uc56.ucexpress.beans.dao.SystemConfig;
import com.uc56.ucexpress.beans.dao.SystemParaOffLine;
import com.uc56.ucexpress.beans.dao.TimeUpdate;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds twenty-one entity tables. Each table has one DaoConfig field and one DAO field, and the
 * two lists line up in the same order through the constructor, clear() and the getters.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session configs, taken from clone() of the map entries. Identity scopes are set up and
     * cleared on these objects, and the matching DAO receives the same object in the constructor.
     */
    private final DaoConfig daoInfoDaoConfig;
    private final DaoConfig timeUpdateDaoConfig;
    private final DaoConfig qSysTypeDaoConfig;
    private final DaoConfig qOrgDaoConfig;
    private final DaoConfig scanBaseDaoConfig;
    private final DaoConfig qCollectAreaDaoConfig;
    private final DaoConfig crtSignDaoConfig;
    private final DaoConfig crtProblemDaoConfig;
    private final DaoConfig qExtraFeeDaoConfig;
    private final DaoConfig currentQAreaDaoConfig;
    private final DaoConfig partnerVoDaoConfig;
    private final DaoConfig eleScanBaseDaoConfig;
    private final DaoConfig bmsDistributionDaoConfig;
    private final DaoConfig crtSignOffLineDaoConfig;
    private final DaoConfig noOrderOpenOffLineDaoConfig;
    private final DaoConfig systemParaOffLineDaoConfig;
    private final DaoConfig billPushRecordDaoConfig;
    private final DaoConfig pdaScanBaseDaoConfig;
    private final DaoConfig systemConfigDaoConfig;
    private final DaoConfig codeRecordDaoConfig;
    private final DaoConfig monthPrintDaoConfig;

    /**
     * One DAO per table, built once in the constructor from the config of the matching name. Every
     * field is final, so the DAO is never replaced for the life of the session.
     */
    private final DaoInfoDao daoInfoDao;
    private final TimeUpdateDao timeUpdateDao;
    private final QSysTypeDao qSysTypeDao;
    private final QOrgDao qOrgDao;
    private final ScanBaseDao scanBaseDao;
    private final QCollectAreaDao qCollectAreaDao;
    private final CrtSignDao crtSignDao;
    private final CrtProblemDao crtProblemDao;
    private final QExtraFeeDao qExtraFeeDao;
    private final CurrentQAreaDao currentQAreaDao;
    private final PartnerVoDao partnerVoDao;
    private final EleScanBaseDao eleScanBaseDao;
    private final BmsDistributionDao bmsDistributionDao;
    private final CrtSignOffLineDao crtSignOffLineDao;
    private final NoOrderOpenOffLineDao noOrderOpenOffLineDao;
    private final SystemParaOffLineDao systemParaOffLineDao;
    private final BillPushRecordDao billPushRecordDao;
    private final PdaScanBaseDao pdaScanBaseDao;
    private final SystemConfigDao systemConfigDao;
    private final CodeRecordDao codeRecordDao;
    private final MonthPrintedDao monthPrintedDao;

    /**
     * The map must hold an entry for each of the twenty-one DAO classes used below. A missing
     * entry makes get return null, so the clone call throws NullPointerException before any DAO
     * exists. The type argument goes unchanged to every config, so all tables share one
     * identity-scope policy chosen by the caller.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each table follows the same two steps: clone the shared config, then create its identity
        // scope from type. The scope therefore exists before the DAO is constructed with that
        // config further down.
        daoInfoDaoConfig = daoConfigMap.get(DaoInfoDao.class).clone();
        daoInfoDaoConfig.initIdentityScope(type);

        timeUpdateDaoConfig = daoConfigMap.get(TimeUpdateDao.class).clone();
        timeUpdateDaoConfig.initIdentityScope(type);

        qSysTypeDaoConfig = daoConfigMap.get(QSysTypeDao.class).clone();
        qSysTypeDaoConfig.initIdentityScope(type);

        qOrgDaoConfig = daoConfigMap.get(QOrgDao.class).clone();
        qOrgDaoConfig.initIdentityScope(type);

        scanBaseDaoConfig = daoConfigMap.get(ScanBaseDao.class).clone();
        scanBaseDaoConfig.initIdentityScope(type);

        qCollectAreaDaoConfig = daoConfigMap.get(QCollectAreaDao.class).clone();
        qCollectAreaDaoConfig.initIdentityScope(type);

        crtSignDaoConfig = daoConfigMap.get(CrtSignDao.class).clone();
        crtSignDaoConfig.initIdentityScope(type);

        crtProblemDaoConfig = daoConfigMap.get(CrtProblemDao.class).clone();
        crtProblemDaoConfig.initIdentityScope(type);

        qExtraFeeDaoConfig = daoConfigMap.get(QExtraFeeDao.class).clone();
        qExtraFeeDaoConfig.initIdentityScope(type);

        currentQAreaDaoConfig = daoConfigMap.get(CurrentQAreaDao.class).clone();
        currentQAreaDaoConfig.initIdentityScope(type);

        partnerVoDaoConfig = daoConfigMap.get(PartnerVoDao.class).clone();
        partnerVoDaoConfig.initIdentityScope(type);

        eleScanBaseDaoConfig = daoConfigMap.get(EleScanBaseDao.class).clone();
        eleScanBaseDaoConfig.initIdentityScope(type);

        bmsDistributionDaoConfig = daoConfigMap.get(BmsDistributionDao.class).clone();
        bmsDistributionDaoConfig.initIdentityScope(type);

        crtSignOffLineDaoConfig = daoConfigMap.get(CrtSignOffLineDao.class).clone();
        crtSignOffLineDaoConfig.initIdentityScope(type);

        noOrderOpenOffLineDaoConfig = daoConfigMap.get(NoOrderOpenOffLineDao.class).clone();
        noOrderOpenOffLineDaoConfig.initIdentityScope(type);

        systemParaOffLineDaoConfig = daoConfigMap.get(SystemParaOffLineDao.class).clone();
        systemParaOffLineDaoConfig.initIdentityScope(type);

        billPushRecordDaoConfig = daoConfigMap.get(BillPushRecordDao.class).clone();
        billPushRecordDaoConfig.initIdentityScope(type);

        pdaScanBaseDaoConfig = daoConfigMap.get(PdaScanBaseDao.class).clone();
        pdaScanBaseDaoConfig.initIdentityScope(type);

        systemConfigDaoConfig = daoConfigMap.get(SystemConfigDao.class).clone();
        systemConfigDaoConfig.initIdentityScope(type);

        codeRecordDaoConfig = daoConfigMap.get(CodeRecordDao.class).clone();
        codeRecordDaoConfig.initIdentityScope(type);

        // The field is named monthPrintDaoConfig while the DAO class is MonthPrintedDao. The
        // lookup key is the class itself, so the field name plays no part in finding the entry.
        monthPrintDaoConfig = daoConfigMap.get(MonthPrintedDao.class).clone();
        monthPrintDaoConfig.initIdentityScope(type);


        // DAOs are created only after every config is ready. Each one takes its own config plus
        // this session through the two-argument constructor of its class, so it can reach the
        // session later.
        daoInfoDao = new DaoInfoDao(daoInfoDaoConfig, this);
        timeUpdateDao = new TimeUpdateDao(timeUpdateDaoConfig, this);
        qSysTypeDao = new QSysTypeDao(qSysTypeDaoConfig, this);
        qOrgDao = new QOrgDao(qOrgDaoConfig, this);
        scanBaseDao = new ScanBaseDao(scanBaseDaoConfig, this);
        qCollectAreaDao = new QCollectAreaDao(qCollectAreaDaoConfig, this);
        crtSignDao = new CrtSignDao(crtSignDaoConfig, this);
        crtProblemDao = new CrtProblemDao(crtProblemDaoConfig, this);
        qExtraFeeDao = new QExtraFeeDao(qExtraFeeDaoConfig, this);
        currentQAreaDao = new CurrentQAreaDao(currentQAreaDaoConfig, this);
        partnerVoDao = new PartnerVoDao(partnerVoDaoConfig, this);
        eleScanBaseDao = new EleScanBaseDao(eleScanBaseDaoConfig, this);
        bmsDistributionDao = new BmsDistributionDao(bmsDistributionDaoConfig, this);
        crtSignOffLineDao = new CrtSignOffLineDao(crtSignOffLineDaoConfig, this);
        noOrderOpenOffLineDao = new NoOrderOpenOffLineDao(noOrderOpenOffLineDaoConfig, this);
        systemParaOffLineDao = new SystemParaOffLineDao(systemParaOffLineDaoConfig, this);
        billPushRecordDao = new BillPushRecordDao(billPushRecordDaoConfig, this);
        pdaScanBaseDao = new PdaScanBaseDao(pdaScanBaseDaoConfig, this);
        systemConfigDao = new SystemConfigDao(systemConfigDaoConfig, this);
        codeRecordDao = new CodeRecordDao(codeRecordDaoConfig, this);
        monthPrintedDao = new MonthPrintedDao(monthPrintDaoConfig, this);

        // Registration maps each entity class to its DAO. The base session can then route calls
        // given only an entity or its class, such as insert(entity) or load(Class, key). An entity
        // class not registered here cannot be routed that way, even if its DAO field exists.
        registerDao(DaoInfo.class, daoInfoDao);
        registerDao(TimeUpdate.class, timeUpdateDao);
        registerDao(QSysType.class, qSysTypeDao);
        registerDao(QOrg.class, qOrgDao);
        registerDao(ScanBase.class, scanBaseDao);
        registerDao(QCollectArea.class, qCollectAreaDao);
        registerDao(CrtSign.class, crtSignDao);
        registerDao(CrtProblem.class, crtProblemDao);
        registerDao(QExtraFee.class, qExtraFeeDao);
        registerDao(CurrentQArea.class, currentQAreaDao);
        registerDao(PartnerVo.class, partnerVoDao);
        registerDao(EleScanBase.class, eleScanBaseDao);
        registerDao(BmsDistribution.class, bmsDistributionDao);
        registerDao(CrtSignOffLine.class, crtSignOffLineDao);
        registerDao(NoOrderOpenOffLine.class, noOrderOpenOffLineDao);
        registerDao(SystemParaOffLine.class, systemParaOffLineDao);
        registerDao(BillPushRecord.class, billPushRecordDao);
        registerDao(PdaScanBase.class, pdaScanBaseDao);
        registerDao(SystemConfig.class, systemConfigDao);
        registerDao(CodeRecord.class, codeRecordDao);
        registerDao(MonthPrinted.class, monthPrintedDao);

    }
    
    /**
     * Empties the identity-scope cache of every table, so later loads build fresh entities from
     * the database instead of returning instances cached earlier. Rows in the database are
     * untouched. The list has to grow with the config fields, or a new table keeps its cache
     * across calls.
     */
    public void clear() {
        daoInfoDaoConfig.clearIdentityScope();
        timeUpdateDaoConfig.clearIdentityScope();
        qSysTypeDaoConfig.clearIdentityScope();
        qOrgDaoConfig.clearIdentityScope();
        scanBaseDaoConfig.clearIdentityScope();
        qCollectAreaDaoConfig.clearIdentityScope();
        crtSignDaoConfig.clearIdentityScope();
        crtProblemDaoConfig.clearIdentityScope();
        qExtraFeeDaoConfig.clearIdentityScope();
        currentQAreaDaoConfig.clearIdentityScope();
        partnerVoDaoConfig.clearIdentityScope();
        eleScanBaseDaoConfig.clearIdentityScope();
        bmsDistributionDaoConfig.clearIdentityScope();
        crtSignOffLineDaoConfig.clearIdentityScope();
        noOrderOpenOffLineDaoConfig.clearIdentityScope();
        systemParaOffLineDaoConfig.clearIdentityScope();
        billPushRecordDaoConfig.clearIdentityScope();
        pdaScanBaseDaoConfig.clearIdentityScope();
        systemConfigDaoConfig.clearIdentityScope();
        codeRecordDaoConfig.clearIdentityScope();
        monthPrintDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor. Repeated calls give the same instance
     * for as long as this session lives.
     */
    public DaoInfoDao getDaoInfoDao() {
        return daoInfoDao;
    }

    public TimeUpdateDao getTimeUpdateDao() {
        return timeUpdateDao;
    }

    public QSysTypeDao getQSysTypeDao() {
        return qSysTypeDao;
    }

    public QOrgDao getQOrgDao() {
        return qOrgDao;
    }

    public ScanBaseDao getScanBaseDao() {
        return scanBaseDao;
    }

    public QCollectAreaDao getQCollectAreaDao() {
        return qCollectAreaDao;
    }

    public CrtSignDao getCrtSignDao() {
        return crtSignDao;
    }

    public CrtProblemDao getCrtProblemDao() {
        return crtProblemDao;
    }

    public QExtraFeeDao getQExtraFeeDao() {
        return qExtraFeeDao;
    }

    public CurrentQAreaDao getCurrentQAreaDao() {
        return currentQAreaDao;
    }

    public PartnerVoDao getPartnerVoDao() {
        return partnerVoDao;
    }

    public EleScanBaseDao getEleScanBaseDao() {
        return eleScanBaseDao;
    }

    public BmsDistributionDao getBmsDistributionDao() {
        return bmsDistributionDao;
    }

    public CrtSignOffLineDao getCrtSignOffLineDao() {
        return crtSignOffLineDao;
    }

    public NoOrderOpenOffLineDao getNoOrderOpenOffLineDao() {
        return noOrderOpenOffLineDao;
    }

    public SystemParaOffLineDao getSystemParaOffLineDao() {
        return systemParaOffLineDao;
    }

    public BillPushRecordDao getBillPushRecordDao() {
        return billPushRecordDao;
    }

    public PdaScanBaseDao getPdaScanBaseDao() {
        return pdaScanBaseDao;
    }

    public SystemConfigDao getSystemConfigDao() {
        return systemConfigDao;
    }

    public CodeRecordDao getCodeRecordDao() {
        return codeRecordDao;
    }

    /**
     * Same pattern for the last table, whose DAO is backed by monthPrintDaoConfig.
     */
    public MonthPrintedDao getMonthPrintedDao() {
        return monthPrintedDao;
    }
}
