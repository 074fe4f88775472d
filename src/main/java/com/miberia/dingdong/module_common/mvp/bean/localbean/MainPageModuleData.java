/*
 * Holds one main-page module and its list of book entries as a mutable bean. equals and hashCode
 * make instances interchangeable by value, for example as map keys, and Java serialization can
 * store or pass them.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

public class MainPageModuleData implements Serializable {

	/**
	 * Pinned serialization version. Changing it makes instances serialized earlier fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 5295249684462765984L;
	private String path;//模板类型
	private String modulename;//模块标题
	private String actionurl;//跳转的URL
	private String category;//专辑Id
	/**
	 * Serializing an instance succeeds only if this list and each book entry in it are
	 * serializable. The setter stores the caller's list itself, so later changes to that list show
	 * here.
	 */
	private List<MainPageModuleBookData> booklist;//书列表

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getModulename() {
		return modulename;
	}

	public void setModulename(String modulename) {
		this.modulename = modulename;
	}

	public String getActionurl() {
		return actionurl;
	}

	public void setActionurl(String actionurl) {
		this.actionurl = actionurl;
	}

	public List<MainPageModuleBookData> getBooklist() {
		return booklist;
	}

	public void setBooklist(List<MainPageModuleBookData> booklist) {
		this.booklist = booklist;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * Equality compares all five fields, null-safe, and the book list by List.equals, so element
	 * order matters. hashCode covers the same fields, so equal instances hash alike.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
		// plain instance.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		MainPageModuleData that = (MainPageModuleData) o;
		if (modulename != null ? !modulename.equals(that.getModulename()) : that.getModulename() != null) {
			return false;
		}
		if (category != null ? !category.equals(that.getCategory()) : that.getCategory() != null) {
			return false;
		}
		if (booklist != null ? !booklist.equals(that.getBooklist()) : that.getBooklist() != null) {
			return false;
		}
		if (path != null ? !path.equals(that.getPath()) : that.getPath() != null) {
			return false;
		}
		return actionurl != null ? actionurl.equals(that.getActionurl()) : that.getActionurl() == null;

	}

	@Override
	public int hashCode() {
		// With every field null the hash is 0. Each later field is folded in as 31 * result + its
		// hash, so reordering these lines changes the value but not which objects are equal.
		int result = modulename != null ? modulename.hashCode() : 0;
		result = 31 * result + (category != null ? category.hashCode() : 0);
		result = 31 * result + (booklist != null ? booklist.hashCode() : 0);
		result = 31 * result + (path != null ? path.hashCode() : 0);
		result = 31 * result + (actionurl != null ? actionurl.hashCode() : 0);
		return result;
	}
}
