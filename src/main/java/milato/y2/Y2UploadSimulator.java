package milato.y2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.List;

import milato.y2.common.SecureHash;
import milato.y2.http.Y2HttpClient;
import milato.y2.message.Y2Request;
import milato.y2.message.xml.Codec;
import milato.y2.message.xml.ListType;
import milato.y2.message.xml.ProgramType;
import milato.y2.play.DynamicPlan;
import milato.y2.play.DynamicPlayFile;
import milato.y2.play.ProgramFile;
import milato.y2.play.ProgramPlayFile;

import org.apache.log4j.Logger;

/**
 * Simulates uploading of Y2 resources. Instead of contacting a Y2 Controller, it writes the 
 * resources to local files named by their MD5. Supported Y2 resources are program files, 
 * playlist, shared files and font files.
 */
public class Y2UploadSimulator extends Y2ResourceManager {
    private static final Logger LOGGER = Logger.getLogger(Y2UploadSimulator.class);
    
    /* Unique screen class to uploader. */
    Y2UploadSimulator(Y2Screen y2s) {
        super(y2s);
    }
    /**
     * Generate a playlist file from given program files. Then write the playlist as a local 
     * file. If it succeeds, it returns the playlist path. Otherwise, it raises an exception. 
     * @param playFiles all program files to make the playlist
     * @return playlist path.
     * @throws Y2Exception if writing playlist has any error.
     */
    @Override
    public String writePlaylist(List<ProgramPlayFile> playFiles) throws Y2Exception {
        // The simulator mirrors the manager's flow, but writes to the local disk relative to the
        // working directory instead of contacting a controller.
        try {
            LOGGER.info(String.format("%s> write playList, programs:%s", 
                    y2s.getProperties().getName(), playFiles.size()));
            
            ListType playList = new ListType();
            playList.setDeviceType(y2s.getProperties().getControllerType() + "");
            playList.setScreenWidth(y2s.getProperties().getWidth());
            playList.setScreenHeight(y2s.getProperties().getHeight());

            for(int i=0; i<playFiles.size(); i++) {
                ProgramPlayFile playFile = playFiles.get(i);
                // Each program is written before the playlist so that its entry can refer to the
                // local path returned for it.
                String programFile = writeProgramFile(playFile);
                playList.getPrograms().add(playFile.generate(i+1, programFile));
            }

            byte[] binary = Codec.encode(playList);
            LOGGER.info(String.format("%s> upload> lists =\n%s", 
                    y2s.getProperties().getName(), new String(binary, "utf-8")));

            /*
             * Up-load it as an XML file.
             */
            String remote = uploadBinary(binary, ".xml", "lists/", 
                    Y2HttpClient.FileType.XML);
            raiseBinaryUploaded("lists", remote);
            return remote;
        } catch(Exception ex) {
            throw new Y2Exception(y2s.getUrl(), ex);
        }
    }
    /**
     * Generate a program file from given program plan. Then write this program as a local 
     * file. If it succeeds, it returns the program path. Otherwise, it raises an exception. 
     * @param pgFile program file
     * @return program path.
     * @throws Y2Exception if writing program has any error.
     */
    @Override
    public String writeProgramFile(ProgramFile pgFile) throws Y2Exception {
        try{
            ProgramType pgType = pgFile.generate(this);
            byte[] binary = Codec.encode(pgType);
            
            LOGGER.info(String.format("%s> upload> program =\n%s", 
                    y2s.getProperties().getName(), new String(binary, "utf-8")));
            
            /*
             * Up-load it as an XML file.
             */
            String remote = uploadBinary(binary, ".xml", 
                    "programs/", Y2HttpClient.FileType.XML);
            raiseBinaryUploaded("programs", remote);
            return remote;
        } catch(Exception ex) {
        	ex.printStackTrace();
            throw new Y2Exception(y2s.getUrl(), ex);
        }
    }
    /**
     * Write shared binary as a local file named by its MD5. If it succeeds, it returns the 
     * path. Otherwise, raises an exception. 
     * @param binary binary
     * @param ext binary file extension, a leading dot "." is added if missing, like ".dll", ".arm", ".js"
     * @param fileType binary type
     * @return share path.
     * @throws Y2Exception if writing has any error.
     */
    @Override
    public String writeShare(byte[] binary, String ext, 
            Y2HttpClient.FileType fileType) throws Y2Exception {
        // A bare extension such as "js" becomes ".js", so the file name reads md5 + ".js".
        if(!ext.startsWith("."))
            ext = "." + ext;//Must be a file extension.
        try {
            String remote = uploadBinary(binary, ext, "share/", fileType);
            raiseBinaryUploaded("share", remote);
            return remote;
        } catch (Exception ex) {
            throw new Y2Exception(y2s.getUrl(), ex);
        }
    }
    /**
     * Copy a shared local file to a file named by its MD5. If it succeeds, it returns the 
     * path. Otherwise, raises an exception. 
     * @param localFilePath local file path
     * @param fileType binary type
     * @return share path.
     * @throws Y2Exception if copying has any error.
     */
    @Override
    public String writeShare(String localFilePath, 
            Y2HttpClient.FileType fileType) throws Y2Exception {
        try {
            String remote = uploadFile(localFilePath, "share/", 
                    null==fileType?Y2HttpClient.FileType.BINARY:fileType);
            raiseFileUploaded("share", localFilePath, remote);
            return remote;
        } catch (Exception ex) {
            throw new Y2Exception(y2s.getUrl(), ex);
        }
    }
    /**
     * Copy a font file to a file named by its MD5. If it succeeds, it returns the path. 
     * Otherwise, raises an exception.  
     * @param localFilePath local font file path
     * @return font path.
     * @throws Y2Exception if copying has any error.
     */
    @Override
    public String writeFont(String localFilePath) throws Y2Exception {
        try {
            String remote = uploadFile(localFilePath, 
                    "fonts/", Y2HttpClient.FileType.BINARY);
            raiseFileUploaded("fonts", localFilePath, remote);
            return remote;
        } catch (Exception ex) {
            throw new Y2Exception(y2s.getUrl(), ex);
        }
    }
    /**
     * Generate the dynamic command and log it as JSON. If it succeeds, it returns true. 
     * Otherwise, raises an exception. 
     * @param dynFile dynamic file
     * @return true if it succeeds
     * @throws Y2Exception if generating has any error.
     */
    @Override
    public boolean writeDynamic(DynamicPlayFile dynFile) throws Y2Exception {
        try {
            DynamicPlan dyn = dynFile.generate();
            // The dynamic command is only serialised and logged. Nothing is sent.
            String json = gson.toJson(new Y2Request(dyn.getCommand()));
            LOGGER.info(String.format("%s> dynamic> command =\n%s", 
                    y2s.getProperties().getName(), json));
            raiseBinaryUploaded("dynamic", "");
            return true;
        } catch(Exception ex) {
            throw new Y2Exception(y2s.getUrl(), ex);
        }
    }
    
    @Override
    public boolean initial() {
        // No connection is needed, so opening always succeeds and finish has nothing to undo.
        return true;
    }
    @Override
    public void finish() {
	
    }
    /*
     * Copy a local file into the remote directory on local disk. The copy is named by the 
     * file's MD5 plus its ext file name. It returns the path of the copy.
     */
    private String uploadFile(String localFilePath, String remoteDir, 
            Y2HttpClient.FileType fileType) throws Exception {
        /* Step 1: Make sure the file exists. */
        File file = new File(localFilePath);
        if(!file.exists())
            throw new Y2Exception(y2s.getUrl(), 
                    localFilePath + " not found");

        /* Step 2: Calculate MD5. */
        String md5 = SecureHash.md5(file);
        LOGGER.info(String.format("%s> upload> %s> file:%s", 
                y2s.getProperties().getName(), md5, localFilePath));

        /* Step 3: Find its ext file name. */
        int dot = file.getName().lastIndexOf(".");
        String ext = "";
        // As in the manager, a leading-dot-only name gets no extension, and everything after the
        // last dot of the name is kept.
        if(dot >0)
            ext = "." + file.getName().substring(dot+1);
        
        LOGGER.info(String.format("%s> upload> %s> %s/%s%s, %s", 
                y2s.getProperties().getName(), md5, remoteDir, md5, ext, fileType));
        
        // Unlike uploadBinary, no slash is added here. Callers pass "share/" and "fonts/", which
        // already end with one. The directory must exist on the local disk, or opening the output
        // stream fails.
        String remote = remoteDir + md5 + ext;
        FileChannel sourceChannel = null;
        FileChannel destChannel = null;
        try{
            sourceChannel = new FileInputStream(new File(localFilePath)).getChannel();
            destChannel = new FileOutputStream(new File(remote)).getChannel();
            // A single transferFrom copies the file from position 0 for the source's size.
            destChannel.transferFrom(sourceChannel, 0, sourceChannel.size());
        }finally{
            // If the first channel failed to open, closing it throws inside this try, and the
            // exception is ignored. If closing the source throws, the destination is never closed.
            try{sourceChannel.close();destChannel.close();
            }catch(Exception ex){}
        }
        return remoteDir + md5 + ext;
    }
    /*
     * Write a binary into the remote directory on local disk. The file is named by the 
     * binary's MD5 plus the given ext file name. It returns the path of the file.
     */
    private String uploadBinary(byte[] binary, String ext, 
            String remoteDir,Y2HttpClient.FileType fileType) throws Exception {
        // A null binary writes nothing and returns null.
        if(null==binary)
            return null;
        if(!remoteDir.endsWith("/"))
            remoteDir += "/";
        
        /*
         * Step 1: Calc its MD5 as file name, then write to local file.
         */
        String md5 = SecureHash.md5(binary);
        LOGGER.info(String.format("%s> upload> %s> %s%s%s, %s", 
                y2s.getProperties().getName(), md5, remoteDir, md5, ext, fileType));
        LOGGER.info(String.format("%s> upload> %s> size:%s", 
                y2s.getProperties().getName(), md5, binary.length));
        
        String remote = remoteDir + md5 + ext;
        // An existing file of the same name is overwritten. Because the name is the content's MD5,
        // the bytes written are the same.
        try (FileOutputStream fos = new FileOutputStream(remote)) {
            fos.write(binary);
            fos.flush();
        }
        return remoteDir + md5 + ext;
    }
}
