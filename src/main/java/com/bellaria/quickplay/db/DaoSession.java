/*
 * Binds a greenDAO session to one entity, SearchInfo, and its SearchInfoDao. The constructor
 * copies the shared DAO config, gives the copy its own identity scope of the requested type,
 * builds the DAO on it and registers it, so generic session calls on SearchInfo objects route to
 * that DAO.
 */
package com.bellaria.quickplay.db;

import com.bellaria.quickplay.bean.SearchInfo;
import com.bellaria.quickplay.ui.home.search.SearchInfoDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchInfoDaoConfig;

    private final SearchInfoDao searchInfoDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                              daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map; the map must hold a SearchInfoDao entry, otherwise get returns null and the
        // clone call throws a NullPointerException.
        searchInfoDaoConfig = daoConfigMap.get(SearchInfoDao.class).clone();
        searchInfoDaoConfig.initIdentityScope(type);

        searchInfoDao = new SearchInfoDao(searchInfoDaoConfig, this);

        registerDao(SearchInfo.class, searchInfoDao);
    }

    public void clear() {
        searchInfoDaoConfig.clearIdentityScope();
    }

    public SearchInfoDao getSearchInfoDao() {
        return searchInfoDao;
    }

}
