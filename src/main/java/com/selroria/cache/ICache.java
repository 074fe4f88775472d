/*
 * Declares four no-argument operations, query, save, updata and delete, which AppCacheManager
 * implements.
 */
package com.selroria.cache;

public interface ICache {

	public void query();
	
	public void save();
	
	public void updata();
	
	public void delete();
}
