/*
 * Keeps the list of named UIs with their buttons and stores it as cui.json in the server's
 * directory through Gson. save writes this instance as pretty-printed JSON. load empties the list
 * and lets Gson fill the existing object, because the registered InstanceCreator hands Gson
 * CommandUIs.DATA_MANAGER rather than a new instance. Lookup scans the list by name and returns
 * the first match, and the has, add and remove helpers build on it.
 */
package com.valmerex.cui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class DataManager implements Serializable  {
    /**
     * Serialized as the JSON field UIs; duplicate names are not rejected at this level.
     */
    private final List<UI> UIs = new ArrayList<>();
    /**
     * Marked transient so the server stays out of the JSON; save and load only record it.
     */
    private transient MinecraftServer server;
    // Deserialization fills the shared DATA_MANAGER instead of creating a new instance
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting()
        .enableComplexMapKeySerialization()
        .registerTypeAdapter(DataManager.class, (InstanceCreator<DataManager>) t -> CommandUIs.DATA_MANAGER)
        .create();

    /**
     * Creates the file if it is absent, then overwrites it in full with the current list; an
     * IOException is rethrown unchecked.
     */
    public void save(MinecraftServer server) {
        this.server = server;
        File file = server.m_6237_().toPath().resolve("cui.json").toFile();
        try {
            if (!file.exists() && !file.createNewFile())
                throw new RuntimeException("Failed to create cui.json");
            FileWriter writer = new FileWriter(file);
            GSON.toJson(this, writer);
            writer.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void  load(MinecraftServer server) {
        this.server = server;
        File file = server.m_6237_().toPath().resolve("cui.json").toFile();
        try {
            // The list is emptied first, so an empty or freshly created file, which Gson reads
            // nothing from, leaves no UIs of an earlier start in this process.
            if (!file.exists() && !file.createNewFile())
                throw new RuntimeException("Failed to create cui.json");
            UIs.clear();
            FileReader reader = new FileReader(file);
            // The result is ignored because Gson writes into CommandUIs.DATA_MANAGER itself,
            // whichever instance this method runs on.
            GSON.fromJson(reader, DataManager.class);
            reader.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void addUI(UI ui) {
        UIs.add(ui);
    }

    /**
     * Uses equals, so names are case-sensitive; returns null when nothing matches, which hasUI
     * turns into false.
     */
    public UI getUI(String name) {
        for (UI ui : UIs) {
            if (ui.name.equals(name))
                return ui;
        }
        return null;
    }

    public boolean hasUI(String name) {
        return getUI(name) != null;
    }

    /**
     * Returns false when the UI is missing; otherwise it inserts or replaces the button, as
     * UI.addButton does.
     */
    public boolean addButton(String uiName, String buttonName, String buttonCommand) {
        UI ui = getUI(uiName);
        if (ui == null)
            return false;
        ui.addButton(buttonName, buttonCommand);
        return true;
    }

    /**
     * A missing name is ignored; UI does not override equals, so the list removes the exact object
     * that was found.
     */
    public void removeUI(String name) {
        UI ui = getUI(name);
        if (ui == null) return;
        UIs.remove(ui);
    }

    /**
     * One named screen: a title plus a map of buttons; name and title cannot change after
     * construction.
     */
    public static class UI {
        public final String name;
        public final String title;
        /**
         * Keyed by button name. The value is the button's command.
         */
        public final Map<String, String> buttons = new HashMap<>();

        public UI(String name, String title) {
            this.name = name;
            this.title = title;
        }

        public void addButton(String name, String command) {
            this.buttons.put(name, command);
        }

        public boolean hasButton(String buttonName) {
            return buttons.containsKey(buttonName);
        }

        public void removeButton(String buttonName) {
            buttons.remove(buttonName);
        }
    }
}
