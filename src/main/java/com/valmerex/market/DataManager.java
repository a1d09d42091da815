/*
 * Keeps the list of UIs and stores it as pretty-printed JSON in cui.json, placed in a directory
 * the server provides. load clears the list, then Gson fills the shared CommandUIs.DATA_MANAGER
 * through the registered instance creator instead of building a new object, so loading always
 * fills the shared store. Lookups scan the list and return the first match by name.
 */
package com.valmerex.market;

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

public class DataManager implements Serializable {

    private final List<UI> UIs = new ArrayList<>();

    /**
     * Transient, so Gson leaves it out of the JSON.
     */
    private transient MinecraftServer server;
    // Deserialization fills the shared instance instead of creating a new one
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting()
            .enableComplexMapKeySerialization().registerTypeAdapter(DataManager.class, (InstanceCreator<DataManager>) type -> CommandUIs.DATA_MANAGER)
            .create();

    public void save(MinecraftServer server) {
        this.server = server;
        File file = server.m_6237_().toPath().resolve("cui.json").toFile();
        try {
            // An empty file is created if missing; a creation failure is rethrown unchecked.
            if (!file.exists() && !file.createNewFile()) throw new RuntimeException("Failed to create cui.json");

            FileWriter writer = new FileWriter(file);
            GSON.toJson(this, writer);
            writer.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void load(MinecraftServer server) {
        this.server = server;
        File file = server.m_6237_().toPath().resolve("cui.json").toFile();
        try {
            // On first start this creates an empty file, which Gson reads as null, so the list
            // stays empty after the clear.
            if (!file.exists() && !file.createNewFile()) throw new RuntimeException("Failed to create cui.json");

            this.UIs.clear();
            FileReader reader = new FileReader(file);
            // The return value is ignored because the object filled is the shared instance.
            GSON.fromJson(reader, DataManager.class);
            reader.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void addUI(UI ui) {
        this.UIs.add(ui);
    }

    /**
     * Returns null when no UI has the name.
     */
    public UI getUI(String name) {
        for (UI ui : UIs) {
            if (ui.name.equals(name)) {
                return ui;
            }
        }
        return null;
    }
    public boolean hasUI(String name) {
        return getUI(name) != null;
    }

    /**
     * Returns false and changes nothing when the UI is missing; an existing button name is
     * overwritten.
     */
    public boolean addButton(String uiName, String buttonName, String buttonCommand) {
        UI ui = getUI(uiName);
        if (ui == null) return false;
        ui.addButton(buttonName, buttonCommand);
        return true;
    }

    public void removeUI(String name) {
        UI ui = getUI(name);
        if (ui == null) return;

        UIs.remove(ui);
    }

    /**
     * A named screen definition: title text plus a map of button name to the command it runs, with
     * no kept order.
     */
    public static class UI {
        public final String name;
        public final String title;
        public final Map<String, String> buttons = new HashMap<>();
        public UI(String name, String title) {
            this.name = name;
            this.title = title;
        }
        public void addButton(String name, String command) {
            this.buttons.put(name, command);
        }
        public boolean hasButton(String buttonName) {
            return this.buttons.containsKey(buttonName);
        }
        public void removeButton(String buttonName) {
            this.buttons.remove(buttonName);
        }
    }

}
