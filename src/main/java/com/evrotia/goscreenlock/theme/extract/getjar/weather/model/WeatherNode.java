package com.evrotia.goscreenlock.theme.extract.getjar.weather.model;

import java.util.ArrayList;

/**
 * 表示一个预报节点
 */
public final class WeatherNode {
	/**
	 * No setter exists, so parent stays null for every node built here.
	 */
	private WeatherNode parent = null;
	private ArrayList children;
	private boolean expanded = false;
	private boolean selected = false;
	private String label = null;

	/**
	 * 空白的构造函数
	 */
	public WeatherNode() {
		children = new ArrayList();
	}

	/**
	 * 带有元素的构造函数，复制给定节点的孩子，并处于展开状态
	 * 
	 * @param data
	 *            被复制的节点，可为null
	 */
	public WeatherNode(WeatherNode data) {
		// Copies only the references. The new list holds the same child objects as data's list.
		children = new ArrayList();
		if (data != null) {
			// Every child of data is taken as a WeatherText. Any other element type throws
			// ClassCastException.
			for (WeatherText child : data.getChildren()) {
				children.add(child);
			}
		}
		expanded = true;
	}

	// 得到父亲节点
	public final WeatherNode getParent() {
		return parent;
	}

	// 得到所有的孩子
	public final ArrayList<WeatherText> getChildren() {
		// Never null after construction. The check keeps the getter from returning null
		// regardless.
		if (children == null) {
			children = new ArrayList();
		}
		return children;
	}

	// 是否展开，外部只提供get方法
	public final boolean isExpanded() {
		return expanded;
	}

	/**
	 * 得到标示
	 */
	public final String getLabel() {
		return label;
	}

	/**
	 * 设置当前的标示
	 */
	public final void setLabel(String label) {
		this.label = label;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}
}
