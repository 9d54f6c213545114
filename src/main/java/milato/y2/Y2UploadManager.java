package milato.y2;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.file.EnableUploadCmd;
import milato.y2.cmd.file.FindFileCmd;
import milato.y2.cmd.file.FindTempFileCmd;
import milato.y2.cmd.file.MoveFileCmd;
import milato.y2.common.SecureHash;
import milato.y2.http.Y2HttpClient;
import milato.y2.message.file.FindFileOutput;
import milato.y2.message.file.FindTempFileOutput;
import milato.y2.message.xml.Codec;
import milato.y2.message.xml.ListType;
import milato.y2.message.xml.ProgramType;
import milato.y2.play.DynamicPlan;
import milato.y2.play.DynamicPlayFile;
import milato.y2.play.ProgramFile;
import milato.y2.play.ProgramPlayFile;

import org.apache.log4j.Logger;

/**
 * Uploader is responsible for uploading all Y2 resources. It contacts the Y2 Controller through Y2 
 * HTTP API. Currently supported Y2 resources are program files, playlist, binary files, font files 
 * and dynamic plans.
 * 
 * Uploader contains three steps. To open a target for up-loading, to up-load resources and to close 
 * the target. It opens the up-load window via Y2 API, EnableUpload command, then uploads resources. 
 * When finished, it disables up-loading via the EnableUpload command too.
 */
public class Y2UploadManager extends Y2ResourceManager {
    private static final Logger LOGGER = Logger.getLogger(Y2UploadManager.class);
    private boolean opened;
    
    /* Unique screen class to uploader. */
    Y2UploadManager(Y2Screen y2s) {
        super(y2s);
    }
    /**
     * Generate a playlist file from given program files, up-load the playlist to its configured 
     * Y2controller. Then raise the playlist up-loaded event listener. This method also make the 
     * full up-load process. 
     * @param playFiles all program files to make the playlist
     * @return it returns the playlist path on target Y2 controller if up-load succeeds.
     * @throws Y2Exception if any error occurs.
     */
    @Override
    public String writePlaylist(List<ProgramPlayFile> playFiles) throws Y2Exception {
        LOGGER.info(String.format("%s> write playList, programs:%s", 
                y2s.getProperties().getName(), playFiles.size()));
        
        ListType playList = new ListType();
        playList.setDeviceType(y2s.getProperties().getControllerType() + "");
        playList.setScreenWidth(y2s.getProperties().getWidth());
        playList.setScreenHeight(y2s.getProperties().getHeight());
        
        // Program files are uploaded one by one before the playlist, because each playlist entry
        // refers to the remote path returned for its program. Entries are numbered from 1, so the
        // third play file gets index 3.
        for(int i=0; i<playFiles.size(); i++) {
            ProgramPlayFile playFile = playFiles.get(i);
            String programFile = writeProgramFile(playFile);
            playList.getPrograms().add(playFile.generate(i+1, programFile));
        }
        
        try {
            byte[] xml = Codec.encode(playList); 
            Y2EnvDebug.PLAYLIST = new String(xml, "utf-8");
            LOGGER.info(String.format("%s> upload> lists =\n%s", 
                    y2s.getProperties().getName(), new String(xml, "utf-8")));

            // The playlist is stored under its MD5 name, so uploading the same program set again
            // points at the file the controller already holds.
            String remote = uploadBinary(xml, ".xml", "lists/");
            raiseBinaryUploaded("lists", remote);
            return remote;
        } catch(Y2Exception ex) {
            throw ex;
        } catch(Exception ex) {
            throw new Y2Exception(y2s.getUrl(), ex);
        }
    }
    /**
     * Generate a program file from given program plan, up-load this program to its configured 
     * Y2controller. Then raise the program file up-loaded event listener.
     * This method also make the full up-load process. 
     * @param pgFile program file
     * @return it returns the program file path on target Y2 controller if up-load succeeds.
     * @throws Y2Exception if any error occurs.
     */
    @Override
    public String writeProgramFile(ProgramFile pgFile) throws Y2Exception {
        try{
            // Generating the program can itself upload resources through this manager, such as
            // fonts or shares, so those uploads finish before the program XML is encoded.
            ProgramType pgType = pgFile.generate(this);
            byte[] xml = Codec.encode(pgType);
            
            Y2EnvDebug.PROGRAM = new String(xml, "utf-8");
            LOGGER.info(String.format("%s> upload> program =\n%s", 
                    y2s.getProperties().getName(), new String(xml, "utf-8")));
            
            String remote = uploadBinary(xml, ".xml", "programs/");
            raiseBinaryUploaded("programs", remote);
            return remote;
        } catch(Y2Exception ex) {
            throw ex;
        } catch(Exception ex) {
            throw new Y2Exception(y2s.getUrl(), ex);
        }
    }
    /**
     * Upload binary to Y2 controller as a share file. Then raise the binary up-loaded event 
     * listener. This method also make the full up-load process. 
     * @param binary written binary
     * @param ext binary file extension, a leading dot "." is added if missing, like ".dll", ".arm"
     * @return it returns the binary file path on Y2 controller if up-load succeeds, null if the 
     * binary is null.
     * @throws Y2Exception if any error occurs.
     */
    @Override
    public String writeShare(byte[] binary, String ext, 
            Y2HttpClient.FileType fileType) throws Y2Exception {
        // Without the dot the remote name would run the MD5 and the extension together. For
        // example, "dll" becomes ".dll".
        if(!ext.startsWith("."))
            ext = "." + ext;//Must be a file extension.
        
        // A null binary makes uploadBinary return null, and the shared-file event is then raised
        // with a null path.
        String remote = uploadBinary(binary, ext, "share/");
        raiseBinaryUploaded("share", remote);
        return remote;
    }
    /**
     * Upload local file to Y2 controller. Then raise the local file up-loaded event 
     * listener. This method also make the full up-load process. 
     * @param localFilePath local file path
     * @return it returns the share file path on Y2 controller if up-load succeeds.
     * @throws Y2Exception if any error occurs.
     */
    @Override
    public String writeShare(String localFilePath, Y2HttpClient.FileType fileType) throws Y2Exception {
        String remote = uploadFile(localFilePath, "share/", 
                null==fileType?Y2HttpClient.FileType.BINARY:fileType);
        raiseFileUploaded("share", localFilePath, remote);
        return remote;
    }
    
    /**
     * Up-load a font file to the Y2 controller. Then raise the font up-loaded event 
     * listener. This call also make the full up-load process. It is a block call.
     * @param fontFile font file path.
     * @return the font file path on Y2 controller.
     */
    @Override
    public String writeFont(String fontFile) throws Y2Exception {
        String remote = uploadFile(fontFile, "fonts/", Y2HttpClient.FileType.BINARY);
        raiseFileUploaded("fonts", fontFile, remote);
        return remote;
    }
    /**
     * Connect to Y2 controller, then upload 'dynamic' file.
     * @param dynFile dynamic program file
     * @return true if it succeeds to send the command.
     * @throws Y2Exception if any error occurs.
     */
    @Override
    public boolean writeDynamic(DynamicPlayFile dynFile) throws Y2Exception {
        try {
            DynamicPlan dyn = dynFile.generate();
            y2s.getController().uploadDynamic(dyn);
            // A dynamic plan has no remote file path, so the event carries an empty string.
            raiseBinaryUploaded("dynamic", "");
            return true;
        } catch(Y2Exception ex) {
            throw ex;
        } catch(Exception ex) {
            throw new Y2Exception(y2s.getUrl(), ex);
        }
    }
    
    @Override
    public boolean initial() {
        // This call is idempotent. Once the upload window is open, EnableUpload is not sent again
        // until finish resets the flag.
        if(opened)
            return true;
        
        /*
         * Open the up-loading state.
         */
        LOGGER.info(String.format("%s> upload> open", 
                y2s.getProperties().getName()));
        
        try {
            /*
             * Enable up-load.
             */
            EnableUploadCmd cmd1 = new EnableUploadCmd(true);
            Y2ReplyCmd<Object> step1 = cmd1.accept(y2s.getController());
            opened = step1.isOk();
        } catch (Exception ex) {
            opened = false;
        }
        
        return opened;
    }
    @Override
    public void finish() {
        /*
         * Terminate the up-loading state.
         */
        LOGGER.info(String.format("%s> upload> close", 
                y2s.getProperties().getName()));

        // Closing the window is best effort. Errors are swallowed so that finish can always run in
        // cleanup paths.
        try {
            /*
             * Disable up-load.
             */
            EnableUploadCmd cmd6 = new EnableUploadCmd(false);
            cmd6.accept(y2s.getController());
        } catch (Exception ex) {

        }
        // The flag is cleared even if the disable command failed, so the next initial call sends
        // EnableUpload again.
        opened = false;
    }
    /*
     * Up-load a local file on specific y2 controller. It is a block method. If it succeeds, 
     * it returns remote file path which can be used by other Y2 API. It uses MD5 to identify 
     * if a file has been up-loaded. An uploading task contains four steps, FindFile, 
     * FindTempFile, UploadFile and MoveFile. If Y2 controller has contained the file, it 
     * skips up-loading the file.
     */
    private String uploadFile(String localFilePath, String remoteDir, 
            Y2HttpClient.FileType fileType) throws Y2Exception {
        /*
         * Make sure the file exists.
         */
        File file = new File(localFilePath);
        if(!file.exists())
            throw new Y2Exception(y2s.getUrl(), 
                    localFilePath + " not found");

        // The path is built by plain concatenation, so the directory must end with a slash. For
        // example, "fonts" becomes "fonts/".
        if(!remoteDir.endsWith("/"))
            remoteDir += "/";
        
        /*
         * Calc MD5
         */
        String md5 = null;
        // The whole file is read into memory to hash it, and the length is cast to int, so this
        // expects files smaller than 2 GB.
        byte[] data = new byte[(int)file.length()];
        try {
            FileInputStream fis = new FileInputStream(file);
            // The MD5 is taken over whatever this single read call filled into the array.
            fis.read(data);
            fis.close();
        } catch (Exception ex) {
            throw new Y2Exception(y2s.getUrl(), 
                    localFilePath + " InputStream failed", ex);
        }
        try {
            md5 = SecureHash.md5(data);
        } catch (Exception ex) {
            throw new Y2Exception(y2s.getUrl(), 
                    localFilePath + " MD5 failed", ex);
        }

        /*
         * Calc ext file name.
         */
        int dot = file.getName().lastIndexOf(".");
        String ext = "";
        // The check is dot > 0, not >= 0, so a name starting with its only dot, such as ".bashrc",
        // gets no extension. Everything after the last dot of the name is kept, so "a.d/b.ttf"
        // gives ".ttf" and "a.d/b" none.
        if(dot >0)
            ext = "." + file.getName().substring(dot+1);
        
        LOGGER.info(String.format("%s> upload> %s> file:%s, %s", 
                y2s.getProperties().getName(), md5, localFilePath, fileType));

        // The MD5 is handed to the controller as the current transaction while the find, upload
        // and move steps run.
        y2s.getController().setTx(md5);

        // Files are addressed by content. If remoteDir + md5 + ext already exists, the transfer is
        // skipped and the same path is returned.
        if(!this.exists(remoteDir, md5, ext)) {
            /*
             * Now upload it to Y2 controller.
             */
            LOGGER.info(String.format("%s> upload> %s> uploading file to %s", 
                    y2s.getProperties().getName(), md5, remoteDir));
            int step4 = y2s.getController().uploadFile(file, md5, fileType);
            // Only HTTP 200 counts as a successful transfer. Any other status is raised with the
            // code attached.
            if(step4==200) {
                /*
                 * Step 5: now post it as a resource.
                 */
                post(remoteDir, md5, ext);
            } else {
                LOGGER.error(String.format("%s> upload> %s> failed", 
                        y2s.getProperties().getName(), md5));
                throw new Y2Exception(y2s.getUrl(), "upload failed, "+step4);
            }
        }
        
        // The transaction is cleared only on the success path. An exception thrown above leaves it
        // set.
        y2s.getController().setTx(null);
        
        // The returned path has the form remoteDir + md5 + ext, for example "fonts/<md5>.ttf", and
        // is the name other Y2 API calls use.
        return remoteDir + md5 + ext;
    }
    /*
     * Up-load a binary on specific y2 controller. It is a block method. If it succeeds, it 
     * returns remote file path which can be used by other Y2 API. It uses MD5 to identify if 
     * a file has been up-loaded. An uploading task contains four steps, FindFile, FindTempFile, 
     * UploadFile and MoveFile. If Y2 controller has contained the file, it skips 
     * up-loading the file.
     */
    private String uploadBinary(byte[] binary, String ext, 
            String remoteDir) throws Y2Exception {
        // A null binary means there is nothing to upload. No command is sent and null is returned.
        if(null==binary)
            return null;
        
        if(!remoteDir.endsWith("/"))
            remoteDir += "/";
        
        /*
         * Step 1: Calc its MD5 as file name.
         */
        String md5 = null;
        try {
            md5 = SecureHash.md5(binary);
        } catch (Exception ex) {
            // The cause of the hash failure is not attached to this exception.
            throw new Y2Exception(y2s.getUrl(), "MD5 failed");
        }
        LOGGER.info(String.format("%s> upload> %s> %s%s%s, bin.size:%s", 
                y2s.getProperties().getName(), md5, remoteDir, md5, ext, binary.length));

        y2s.getController().setTx(md5);
        
        if(!this.exists(remoteDir, md5, ext)) {
            /*
             * Step 4:Now upload it to Y2 controller.
             */
            LOGGER.info(String.format("%s> upload> %s> uploading binary to %s", 
                    y2s.getProperties().getName(), md5, remoteDir));
            // The binary is transferred under its MD5 name, and the later MoveFile step moves it
            // from that name to its final resource path.
            int step4 = y2s.getController().uploadBinary(binary, md5);
            if(step4==200) {
                /*
                 * Step 5: now post it as a resource.
                 */
                post(remoteDir, md5, ext);
            } else {
                LOGGER.error(String.format("%s> upload> %s> failed", 
                        y2s.getProperties().getName(), md5));
                throw new Y2Exception(y2s.getUrl(), "upload failed, "+step4);
            }
        }
        
        y2s.getController().setTx(null);
        
        return remoteDir + md5 + ext;
    }
    /*
     * It finds a up-load file via its MD5 file name.
     */
    private boolean exists(String remoteDir, String md5, String ext) throws Y2Exception {
        /*
         * Step 2: It is resource item? If it is, doesn't need to up-load it.
         */
        FindFileCmd cmd2 = new FindFileCmd();
        // Only one path is queried, so the reply is read at item 0.
        cmd2.addFilePath(remoteDir + md5 + ext);
        
        Y2ReplyCmd<FindFileOutput> step2 = cmd2.accept(y2s.getController());
        if(step2.isOk()) {
            FindFileOutput.FileInfo info = step2.getValue().getItems().get(0);
            if(info.exists()) {
                LOGGER.info(String.format("%s> upload> %s> %s uploaded already", 
                        y2s.getProperties().getName(), md5, remoteDir + md5 + ext));
                return true;
            }
        } else {
            // A failed query aborts the upload instead of being treated as "not found", so a file
            // is never re-sent blindly.
            throw new Y2Exception(y2s.getUrl(), "FindFile failed, "
                    +step2.getErrorCode()+","+step2.getErrorMessage());
        }
        
        /*
         * Step 3: Query the temp file state.
         */
        FindTempFileCmd cmd3 = new FindTempFileCmd(md5);
        
        // The temp file state is queried, but its content is not inspected here. Any OK reply
        // means the file should be uploaded.
        Y2ReplyCmd<FindTempFileOutput> step3 = cmd3.accept(y2s.getController());
        if(step3.isOk()) {
            return false;
        } else {
            throw new Y2Exception(y2s.getUrl(), "FindTempFile failed, "
                    +step3.getErrorCode()+","+step3.getErrorMessage());
        }
    }
    /*
     * It posts a up-loaded file to resource place that Y2 can find it through 
     * its API.
     */
    private void post(String remoteDir, String md5, String ext) throws Y2Exception {
        // The move takes the transferred file, known only by its MD5, and places it at remoteDir +
        // md5 + ext. Until then, exists() would not find it.
        MoveFileCmd cmd5 = new MoveFileCmd(md5, remoteDir + md5 + ext);
        Y2ReplyCmd<Object> step5 = cmd5.accept(y2s.getController());
        if(!step5.isOk())
            throw new Y2Exception(y2s.getUrl(), "MoveFile failed, "
                    +step5.getErrorCode()+","+step5.getErrorMessage());
    }
}
