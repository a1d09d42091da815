/*
 * Drives the cui commands of the CommandUIs mod end to end. Each test starts an ExampleServer on
 * its own JUnit temporary directory and types command lines and button clicks as that server's one
 * player. It then checks the chat messages those lines add, the open screen as the indented text
 * its controls print, and the contents of CommandUIs.DATA_MANAGER. The tests of saving and loading
 * write or read cui.json in that directory, then start another host on it to see what the mod
 * loads.
 */
package com.valmerex.cui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.ExampleServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each command, click, start and stop through the mod as the example server runs it. The
 * DataManager is shared by every start in a JVM, so each test uses UI names of its own.
 */
class CommandUIsTest {
    /**
     * JUnit makes a new empty directory for each test, so every server starts without an earlier
     * test's cui.json.
     */
    @TempDir
    File dir;

    /**
     * Returns only the messages these lines added. With 3 messages already there and two lines
     * that each answer once, it gives the view subList(3, 5) of the player's live list, so compare
     * it before typing anything else.
     */
    private static List<String> type(ExampleServer host, String... lines) {
        int before = host.player.messages.size();
        for (String line : lines)
            host.type(line);
        return host.player.messages.subList(before, host.player.messages.size());
    }

    private static void deop(ExampleServer host) {
        // Takes the player off the operator list. The stub player works out its permission level
        // from that list each time it makes a command source, so later commands run at level 0.
        host.server.m_6846_().m_5750_(host.player.m_36316_());
    }

    @Test
    void startLoadsCuiJsonAndAnEmptyFileLeavesNoUIsOfAnEarlierStart() throws Exception {
        Files.writeString(new File(dir, "cui.json").toPath(),
            "{\"UIs\": [{\"name\": \"loaded\", \"title\": \"Loaded\", \"buttons\": {\"Go\": \"cui hide\"}}]}");
        ExampleServer host = new ExampleServer(dir);
        assertEquals(List.of(), type(host, "/cui show loaded"));
        assertEquals("cui\n  flow\n    Loaded\n    scroll\n      [Go]\n", host.player.screen.toString());

        // An empty file must still clear the UI that the earlier start loaded.
        Files.writeString(new File(dir, "cui.json").toPath(), "");
        host = new ExampleServer(dir);
        assertFalse(CommandUIs.DATA_MANAGER.hasUI("loaded"));
    }

    @Test
    void addUi() {
        ExampleServer host = new ExampleServer(dir);
        // The quoted title keeps its space, and the second addUi under a used name is refused
        // without replacing the first title.
        assertEquals(List.of("UI added", "UI already exists"),
            type(host, "/cui addUi added \"Two Words\"", "/cui addUi added Other"));
        assertEquals("Two Words", CommandUIs.DATA_MANAGER.getUI("added").title);
    }

    @Test
    void addButtonTakesAQuotedNameAndTheRestOfTheLineAndReplacesByName() {
        ExampleServer host = new ExampleServer(dir);
        type(host, "/cui addUi buttons Buttons");
        // The quoted name is one argument and everything after it is the command, here a whole cui
        // line of three words.
        assertEquals(List.of("Button added", "UI not found"), type(host,
            "/cui addButton buttons \"Buy Apple\" cui addUi apples Apples",
            "/cui addButton missing Sell cui hide"));
        assertEquals("cui addUi apples Apples", CommandUIs.DATA_MANAGER.getUI("buttons").buttons.get("Buy Apple"));
        // Adding under an existing button name replaces that button's command.
        type(host, "/cui addButton buttons \"Buy Apple\" cui show buttons");
        assertEquals("cui show buttons", CommandUIs.DATA_MANAGER.getUI("buttons").buttons.get("Buy Apple"));
    }

    @Test
    void removeButton() {
        ExampleServer host = new ExampleServer(dir);
        type(host, "/cui addUi rb Rb", "/cui addButton rb \"A B\" cui hide");
        assertEquals(List.of(), type(host, "/cui removeButton rb \"A B\""));
        assertFalse(CommandUIs.DATA_MANAGER.getUI("rb").hasButton("A B"));
        assertEquals(List.of("Button not found", "UI not found"),
            type(host, "/cui removeButton rb \"A B\"", "/cui removeButton missing \"A B\""));
    }

    @Test
    void removeUi() {
        ExampleServer host = new ExampleServer(dir);
        type(host, "/cui addUi ru Ru");
        assertEquals(List.of(), type(host, "/cui removeUi ru"));
        assertFalse(CommandUIs.DATA_MANAGER.hasUI("ru"));
        assertEquals(List.of("UI not found"), type(host, "/cui removeUi ru"));
    }

    @Test
    void showOpensTheTitleAndOneColumnOfButtons() {
        ExampleServer host = new ExampleServer(dir);
        type(host, "/cui addUi shown \"Item Shop\"", "/cui addButton shown \"Buy Apple\" cui hide", "/cui show shown");
        assertEquals("cui\n  flow\n    Item Shop\n    scroll\n      [Buy Apple]\n", host.player.screen.toString());
        assertEquals(List.of("UI not found"), type(host, "/cui show missing"));
    }

    @Test
    void moreThanTenButtonsLayOutInTwoColumns() {
        ExampleServer host = new ExampleServer(dir);
        type(host, "/cui addUi many Many");
        for (int i = 1; i <= 10; i++)
            type(host, "/cui addButton many b" + i + " cui hide");
        type(host, "/cui show many");
        assertFalse(host.player.screen.toString().contains("flowX"));
        // An eleventh button splits the list into two columns, six under flowA and five under
        // flowB.
        type(host, "/cui addButton many b11 cui hide", "/cui show many");
        String screen = host.player.screen.toString();
        // Splitting on [ gives one piece more than there are buttons, so six buttons give seven
        // pieces and the count 6.
        assertEquals(6, screen.substring(screen.indexOf("flowA"), screen.indexOf("flowB")).split("\\[").length - 1);
        assertEquals(5, screen.substring(screen.indexOf("flowB")).split("\\[").length - 1);
    }

    @Test
    void clickRunsTheCommandAsOperatorAndDeopsAfterUnlessAlreadyOp() {
        ExampleServer host = new ExampleServer(dir);
        type(host, "/cui addUi clicked Clicked", "/cui addButton clicked Make cui addUi made Made", "/cui show clicked");
        assertEquals(List.of("UI added"), type(host, "click Make"));
        // The player was an operator before the click, so it stays one afterwards.
        assertTrue(host.player.m_20203_().m_6761_(2));
        type(host, "/cui removeUi made");
        deop(host);
        // As a non-operator the click still runs the button's addUi, and afterwards the player is
        // back below level 2.
        assertEquals(List.of("UI added"), type(host, "click Make"));
        assertTrue(CommandUIs.DATA_MANAGER.hasUI("made"));
        assertFalse(host.player.m_20203_().m_6761_(2));
    }

    @Test
    void hideClosesTheScreen() {
        ExampleServer host = new ExampleServer(dir);
        type(host, "/cui addUi hidden Hidden", "/cui show hidden");
        assertNotNull(host.player.screen);
        type(host, "/cui hide");
        assertNull(host.player.screen);
    }

    @Test
    void stopSavesCuiJsonAndTheNextStartLoadsIt() throws Exception {
        ExampleServer host = new ExampleServer(dir);
        type(host, "/cui addUi saved Saved", "/cui addButton saved Go cui hide");
        host.stop();
        String json = Files.readString(new File(dir, "cui.json").toPath());
        // The saved JSON is pretty-printed with each UI's fields six spaces in; the whole file is
        // shown if this fails.
        assertTrue(json.contains("\n      \"name\": \"saved\",\n      \"title\": \"Saved\",\n      \"buttons\": {\n        \"Go\": \"cui hide\""), json);
        // Removing after the stop changes only memory, so the next start reloads the saved UI from
        // the file.
        type(host, "/cui removeUi saved");
        new ExampleServer(dir);
        assertEquals("cui hide", CommandUIs.DATA_MANAGER.getUI("saved").buttons.get("Go"));
    }

    @Test
    void aPlayerBelowLevelTwoIsRefusedAndBareCuiIsIncomplete() {
        ExampleServer host = new ExampleServer(dir);
        // A bare /cui gets exactly one message back, the error for an incomplete command.
        assertEquals(1, type(host, "/cui").size());
        deop(host);
        // Below level 2 the command is refused with one error message, and no UI is made.
        assertEquals(1, type(host, "/cui addUi refused Refused").size());
        assertFalse(CommandUIs.DATA_MANAGER.hasUI("refused"));
    }
}
