/*
 * Shows a non-resizable Swing dialog where each log category gets a titled section of checkboxes,
 * one per option, that write that option's logging flag directly. Each section also has All and
 * None buttons that set every option in its category and update its checkboxes to match. The
 * LogOption objects passed in are the model that changes; the dialog keeps no other state beyond
 * its panels.
 */
package com.lorretec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

public class LogCategoryDialog extends JDialog {
    public final JPanel optionsPanel = new JPanel();

    /**
     * Sections are stacked vertically in list order, and an empty list gives an empty panel; the
     * dialog is built but not shown, so the caller must make it visible.
     */
    public LogCategoryDialog(List<LogCategory> categories) {
        setTitle("Select logging categories...");

        optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.Y_AXIS));
        optionsPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        for (LogCategory category : categories) {
            addCategory(category);
        }

        // Wrap the options inside a scroll pane...
        JScrollPane scrollPane = new JScrollPane(optionsPanel);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        add(scrollPane);

        // Maximum size of the dialog...
        setMaximumSize(new Dimension(750, 550));
        setResizable(false);

        // Sizes the dialog to its contents' preferred size, so it must come after every section
        // has been added.
        pack();
    }

    public void addCategory(final LogCategory category) {
        JPanel categoryPanel = new JPanel(new BorderLayout());
        categoryPanel.setBorder(BorderFactory.createTitledBorder(category.name));
        addCategoryOptions(category, categoryPanel);
        optionsPanel.add(categoryPanel);
    }

    public void addCategoryOptions(final LogCategory category, JPanel categoryPanel) {
        // This local panel hides the field of the same name, so the All and None actions below
        // scan only this category's checkboxes, not the whole dialog.
        JPanel optionsPanel = new JPanel();
        optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.Y_AXIS));

        for (LogCategory.LogOption option : category.options) {
            JCheckBox button = new JCheckBox(option.name);
            // Boxes start cleared whatever option.logging already holds, so the view can differ
            // from the model until the user clicks.
            button.setSelected(false);
            button.setFocusable(false);
            button.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    // SELECTED maps to true and DESELECTED to false, keeping the flag equal to the
                    // box state.
                    option.logging = e.getStateChange() == ItemEvent.SELECTED;
                }
            });

            optionsPanel.add(button);
        }

        JToolBar optionsToolBar = new JToolBar();
        optionsToolBar.setFloatable(false);

        JButton allButton = new JButton("All");
        allButton.setFocusable(false);
        allButton.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // The model is set first; each setSelected call that changes a box then
                        // fires the item listener, which writes the same value again, so model and
                        // view end up in agreement.
                        for (LogCategory.LogOption option : category.options) {
                            option.logging = true;
                        }
                        Component[] components = optionsPanel.getComponents();
                        for (final Component component : components) {
                            if (component instanceof JCheckBox) {
                                JCheckBox checkbox = (JCheckBox) component;
                                checkbox.setSelected(true);
                            }
                        }
                    }
                });
        optionsToolBar.add(allButton);

        JButton noneButton = new JButton("None");
        noneButton.setFocusable(false);
        noneButton.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        for (LogCategory.LogOption option : category.options) {
                            option.logging = false;
                        }
                        Component[] components = optionsPanel.getComponents();
                        for (final Component component : components) {
                            if (component instanceof JCheckBox) {
                                JCheckBox checkbox = (JCheckBox) component;
                                checkbox.setSelected(false);
                            }
                        }
                    }
                });
        optionsToolBar.add(noneButton);

        // Checkboxes fill the centre with the All and None toolbar placed above them.
        categoryPanel.add(optionsPanel, BorderLayout.CENTER);
        categoryPanel.add(optionsToolBar, BorderLayout.NORTH);
    }
}
