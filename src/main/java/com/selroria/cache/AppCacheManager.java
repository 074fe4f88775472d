/*
 * Looks up a cached CacheModel for a URL through EEApplication.db and defines two millisecond
 * timeouts as long constants.
 */
package com.selroria.cache;

import com.selroria.EEApplication;

import java.util.List;

public class AppCacheManager implements ICache{

	public AppCacheManager(){}
	
	/**
	 * 86,400,000 × 5L = 432,000,000 ms; the trailing long factor makes the last multiply run in
	 * long.
	 */
	public static final long CONFIG_CACHE_WIFI_TIMEOUT = 1000 * 60 * 60 * 24 * 5l; 
	
	/**
	 * 86,400,000 × 30L = 2,592,000,000 ms, beyond int range, which is why the final factor is
	 * long.
	 */
	public static final long CONFIG_CACHE_MOBILE_TIMEOUT = 1000 * 60 * 60 * 24 * 30l;
	
	//缓存读取状态
	class CacheState{
		public final static int TIMEOUT = 0;
		int state;
		CacheModel cache;
		
		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}

		public CacheModel getCache() {
			return cache;
		}

		public void setCache(CacheModel cache) {
			this.cache = cache;
		}
	}
	
	/**
	 * Returns the first row whose url column equals objUrl, or null for a null URL, for no rows,
	 * or when EEApplication.netState is not -1 and the row's date is negative.
	 */
	public static CacheModel getUrlCache(final String objUrl){
		if(objUrl != null){
			List<CacheModel> models = EEApplication.db.findAllByWhere(CacheModel.class, "url=?", new String[]{objUrl});
			if(models == null){
				return null;
			}
			if(!models.isEmpty()){
				CacheModel model = models.get(0);
				if(EEApplication.netState != -1 &&  model.getDate()<0){
					return null;
				}
				return model;	
			}else{
				return null;
			}
		}
		return null;
	}
	
	@Override
	public void query() {
		
	}

	@Override
	public void save() {
		
	}

	@Override
	public void updata() {
		
	}

	@Override
	public void delete() {

	}


}
