package com.zalridor.core.utils;

import com.zalridor.api.QATreeItem;

/**
 * Deep copies of result trees.
 */
public final class TreeSnapshot {

	private TreeSnapshot() {
	}

	/**
	 * @return a copy of the tree and of its diagnostics lists, or null for no tree
	 */
	public static QATreeItem snapshot(QATreeItem tree) {
		if (tree == null) {
			return null;
		}
		QATreeItem copy = new QATreeItem();
		copy.setType(tree.getType());
		copy.setName(tree.getName());
		copy.setData(tree.getData());
		copy.setTotal(tree.getTotal());
		copy.setActive(tree.getActive());
		copy.getDiagnosticsList().addAll(tree.getDiagnosticsList());
		for (QATreeItem child : tree.getSubTree()) {
			copy.getSubTree().add(snapshot(child));
		}
		return copy;
	}
}
