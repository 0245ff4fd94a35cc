/*
 * Walks an SWT tree once at construction and records every checked item at any depth, in
 * depth-first pre-order, where a checked parent comes before its checked descendants. It also
 * keeps a count of those items. The count and the list are cached in fields, and a zero count
 * makes getSelectedItemCount walk the tree again.
 */
package com.norbevia.ep.dtp.Wizard;

import java.util.ArrayList;

import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * When creating a selectable export tree we create instances of this class to
 * get information about what's been selected by the user.
 *
 */
public class SelectedTreeValues
{

    private Tree tree;

    private int selectedTreeItemCount;

    private ArrayList selectedTreeItems;

    public SelectedTreeValues( Tree tree )
    {
        this.tree = tree;
        calculateValuesFromTree();
    }

    private void calculateValuesFromTree()
    {
        selectedTreeItemCount = 0;
        selectedTreeItems = new ArrayList();

        TreeItem[] treeItems = this.tree.getItems();
        for (int i = 0; i < treeItems.length; i++)
        {
            // Top-level items from Tree.getItems have no parent, so the item itself becomes the
            // root of the walk.
            TreeItem parentItem = treeItems[i].getParentItem();
            if (parentItem == null) {
                parentItem = treeItems[i];
            }

            if ( parentItem.getChecked() )
            {
                // The index always equals the current list size, so this appends and keeps the
                // pre-order sequence.
                selectedTreeItems.add( selectedTreeItemCount, parentItem );
                selectedTreeItemCount += 1;
            }
            countItems( parentItem );
        }
    }

    private void countItems( TreeItem parentItem )
    {
        TreeItem[] items = parentItem.getItems();
        for (int i = 0; i < items.length; i++)
        {
            if ( items[i].getChecked() )
            {
                selectedTreeItems.add( selectedTreeItemCount, items[i] );
                selectedTreeItemCount += 1;
            }
            // Children of an unchecked item are still visited, so a checked grandchild under an
            // unchecked parent is counted.
            if ( items[i].getItemCount() > 0 ) //when unselecting the top-level, we'll still have children underneath
            {
                countItems( items[i] );
            }
        }
    }

    public int getSelectedItemCount()
    {
        if (selectedTreeItemCount == 0) {
            calculateValuesFromTree();
        }

        return selectedTreeItemCount;
    }

    public ArrayList getSelectedItems()
    {
        if (selectedTreeItems == null) {
            calculateValuesFromTree();
        }

        return selectedTreeItems;
    }

}
